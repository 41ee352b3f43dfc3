package sections

import androidx.annotation.LayoutRes

/**
 * The header row of a section in a BaseSectionAdapter: id is the view type the row gets (so the
 * adapter can tell headers apart), layoutRes the layout the header shows.
 */
class SectionHeader(val id: Int, @LayoutRes val layoutRes: Int)
