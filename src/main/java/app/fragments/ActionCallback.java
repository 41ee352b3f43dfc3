/*
 * Contract for a callback offering a primary and a secondary action.
 */
package app.fragments;

public interface ActionCallback {
  void onPrimaryAction();

  void onSecondaryAction();
}
