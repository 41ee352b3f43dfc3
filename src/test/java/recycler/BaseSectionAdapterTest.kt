package recycler

import android.app.Application
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sections.SectionHeader

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseSectionAdapterTest {

    private class NamesAdapter : BaseSectionAdapter<String, SectionHeader?>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            throw UnsupportedOperationException()

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }

    @Test
    fun sectionsAreFlattenedHeaderFirstAndHeadersTakeTheirIdAsViewType() {
        val adapter = NamesAdapter()
        val shared = SectionHeader(1, 0)
        val agenda = SectionHeader(2, 0)
        adapter.addSection(listOf("Ana", "Luis"), shared)
        adapter.addSection(listOf("Marta"), agenda)
        adapter.addSection(listOf("Pablo"), null)

        assertEquals(listOf(shared, "Ana", "Luis", agenda, "Marta", "Pablo"), adapter.items)
        assertEquals(6, adapter.itemCount)
        assertEquals(1, adapter.getItemViewType(0))
        assertEquals(BaseSectionAdapter.ENTRY_VIEW_TYPE, adapter.getItemViewType(1))
        assertEquals(2, adapter.getItemViewType(3))
        assertEquals(BaseSectionAdapter.ENTRY_VIEW_TYPE, adapter.getItemViewType(5))

        adapter.clearSections()
        assertEquals(0, adapter.itemCount)
    }
}
