package events;

/**
 * The user picked a lottery office (or none: a null selection). The name and the parameters both
 * depend on whether there is a selection.
 */
public class SelectionEvent {
    private final String selection;

    public SelectionEvent(String selection) {
        this.selection = selection;
    }

    public String getSelection() {
        return selection;
    }

    public boolean hasSelection() {
        return selection != null;
    }

    public String getName() {
        return hasSelection() ? "admin_selected" : "admin_unselected";
    }
}
