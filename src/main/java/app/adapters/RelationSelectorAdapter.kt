/*
 * Presents the user's cached contacts as a selectable, sectioned RecyclerView list, with an
 * optional share-ranked section above an alphabetical one. Construction runs rebuildItems, which
 * groups relations from activity.agendaRepository.cachedRelations into two Guava multimaps that
 * become the sections. Binding goes onBindViewHolder → bindView → bindRelation, which either binds
 * a single selectable row or builds one sub-row per phone or email. Taps go through onRowClicked
 * to setRowSelected, which edits the shared selectedRelations list and posts EventBus events. The
 * Filter swaps the sections for one flat result section, and an empty query rebuilds the original
 * sections.
 */
package app.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.greenrobot.event.EventBus
import sections.SectionHeader
import recycler.BaseSectionAdapter
import com.google.common.collect.ListMultimap
import com.google.common.collect.MultimapBuilder
import com.cydabex.R
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.usersSelector.CreateGroupUsersSelectorActivity
import com.cydabex.activities.usersSelector.GroupMembersSelectorActivity
import com.cydabex.beans.Relation
import com.cydabex.beans.RelationExtended
import com.cydabex.beans.events.EventClickOnNotRegisteredUser
import com.cydabex.beans.events.SeleccionUsuariosRelationClickEvent
import com.cydabex.beans.groups.GroupMemberUserInfo
import com.cydabex.utils.ViewUtils
import com.cydabex.utils.CheckedLinearLayout
import app.belrerex.SharedPromoBanner.ShareDialogActions
import kotlin.jvm.internal.Ref.IntRef
import java.util.Collections
import java.util.HashSet
import java.util.LinkedList
import java.util.Locale

/**
 * Lists relations in sections: an optional shared section (at most five relations with a share
 * count), then the agenda section sorted by name. In SYRELIX mode it leaves out people who are
 * already participation members.
 */
class RelationSelectorAdapter private constructor(
    private val activity: AbstractActivity,
    private val initialSelection: ArrayList<Relation>?,
    private val omitRelations: Boolean,
    private val limitSelection: Boolean,
    private val listener: ShareDialogActions?,
    private val maxMembers: Int?,
    private val syrelixParticipationMembers: ArrayList<GroupMemberUserInfo>?,
    private var mode: AdapterMode
) : BaseSectionAdapter<RelationExtended, SectionHeader?>(), Filterable {

    /**
     * Holds only the agenda-section entries, in name order. getFilter scans this list, and
     * rebuildItems clears and refills it.
     */
    val allRelations: MutableList<RelationExtended> = LinkedList()
    /**
     * rebuildItems assigns this during init, so it is set before any filter runs. It is either
     * allRelations itself or the list from the latest filter result.
     */
    lateinit var relationsFiltered: List<RelationExtended>
    /**
     * Shared by every row and sub-row, and every bind reads ticks from it. In NORMAL mode a
     * non-null initialSelection becomes this very list object, so in-place changes are visible to
     * whoever passed it.
     */
    private var selectedRelations = ArrayList<Relation>()
    /**
     * restoreExpanded reads this with !!, so every RelationExtended that gets bound must first
     * have an entry here. addRelation adds one, set to false, for each object it creates.
     */
    private val expandedStates: MutableMap<RelationExtended, Boolean> = HashMap()

    /**
     * Chooses the key addRelation uses: COMPARTIDO keys by share count, AGENDA by name without
     * mail.
     */
    enum class RelationSection {
        AGENDA, COMPARTIDO
    }

    enum class AdapterMode {
        NORMAL, SYRELIX
    }

    /**
     * This block comes after the property initializers above, so allRelations and expandedStates
     * exist by the time rebuildItems fills them.
     */
    init {
        rebuildItems(mode)
    }

    /**
     * NORMAL-mode entry point. Because no participation members are passed, setRowSelected counts
     * only selectedRelations.
     */
    constructor(
        activity: AbstractActivity,
        initialSelection: ArrayList<Relation>?,
        omitRelations: Boolean,
        limitSelection: Boolean,
        listener: ShareDialogActions?,
        maxMembers: Int
    ) : this(activity, initialSelection, omitRelations, limitSelection, listener, maxMembers, null, AdapterMode.NORMAL)

    /**
     * SYRELIX mode has no initial selection, no selection limit and no listener. It is the only path
     * that supplies syrelixParticipationMembers.
     */
    constructor(
        activity: AbstractActivity,
        syrelixParticipationMembers: ArrayList<GroupMemberUserInfo>
    ) : this(activity, null, false, false, null, null, syrelixParticipationMembers, AdapterMode.SYRELIX)

    /**
     * View references are looked up again on every bindView instead of being cached once in the
     * constructor.
     */
    inner class RelationViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ), SelectableRow {

        var nameView: TextView? = null
            private set
        var initialsView: TextView? = null
            private set
        var userImage: ImageView? = null
            private set
        var rowLayout: LinearLayout? = null

        // SelectableRow members, set in bindView()
        override var checkbox: CheckedLinearLayout? = null
        override var tick: ImageView? = null
        override lateinit var container: View

        var tlIcon: ImageView? = null
        var expander: ImageView? = null
            private set
        var subAccountsLayout: LinearLayout? = null
            private set
        private var notRegisteredIndicator: View? = null

        // Refreshes the view references, then binds the item at position. The cast holds because
        // onCreateViewHolder creates this holder only for view types other than 1 and 2.
        fun bindView(position: Int) {
            container = itemView
            rowLayout = itemView.findViewById(R.id.row)

            nameView = container.findViewById(R.id.textNombreAmigo)
            tick = container.findViewById(R.id.tickSeleccionado)
            initialsView = container.findViewById(R.id.iniciales)
            checkbox = container.findViewById(R.id.seleccionado)
            userImage = container.findViewById(R.id.user_image)
            tlIcon = container.findViewById(R.id.tl_icon)
            notRegisteredIndicator = container.findViewById(R.id.not_registered_user_indicator)
            expander = container.findViewById(R.id.image_phone_expander)
            subAccountsLayout = container.findViewById(R.id.layout_multi_account)

            bindRelation(this, items[position] as RelationExtended)
        }

        // Marks the row as unregistered. Taps on the avatar or initials then post
        // EventClickOnNotRegisteredUser.
        override fun showPlainRow() {
            tlIcon!!.visibility = View.GONE
            notRegisteredIndicator!!.visibility = View.VISIBLE
            userImage!!.setOnClickListener(unregisteredClickListener)
            initialsView!!.setOnClickListener(unregisteredClickListener)
        }

        // Marks the row as registered and tints its icon. Avatar taps are then handed to
        // rowLayout.
        override fun showTlRow(context: Context) {
            tlIcon!!.visibility = View.VISIBLE
            notRegisteredIndicator!!.visibility = View.GONE
            userImage!!.setOnClickListener(registeredClickListener)
            initialsView!!.setOnClickListener(registeredClickListener)
            ViewUtils.tintAccentImage(context, tlIcon)
        }

        private fun onUnregisteredClick(v: View) {
            EventBus.getDefault().post(EventClickOnNotRegisteredUser())
        }

        // Runs rowLayout's own click listener through callOnClick, if it has one, so an avatar tap
        // acts like a tap on that layout.
        private fun onExpandClick(relationViewHolder: RelationViewHolder, v: View) {
            relationViewHolder.rowLayout?.callOnClick()
        }

        // Both listeners are created once per holder and reused across rebinds.
        private val unregisteredClickListener = View.OnClickListener { v -> onUnregisteredClick(v) }
        private val registeredClickListener = View.OnClickListener { v -> onExpandClick(this, v) }
    }

    /** Common interface for checkbox-based selectable rows (RelationViewHolder and SubAccountHolder). */
    interface SelectableRow {
        fun showPlainRow()
        fun showTlRow(context: Context)
        val checkbox: CheckedLinearLayout?
        val tick: ImageView?
        val container: View
    }

    /** Holds references to a sub-account row's views for binding-time caching. */
    class SubAccountHolder : SelectableRow {
        var rowLayout: LinearLayout? = null
        var phoneText: TextView? = null
        var tlIcon: ImageView? = null
        override var tick: ImageView? = null
        override var checkbox: CheckedLinearLayout? = null
        override lateinit var container: View

        // Parent row, also shown as registered when this sub-account is
        var parentRow: SelectableRow? = null

        /**
         * Also marks the parent row as registered. parentRow must already be set, which
         * createSubAccountHolder does, or the !! throws.
         */
        override fun showTlRow(context: Context) {
            tlIcon!!.visibility = View.VISIBLE
            parentRow!!.showTlRow(context)
            ViewUtils.tintAccentImage(context, tlIcon)
        }

        /**
         * Leaves the parent alone, so one registered sibling keeps the parent registered.
         * bindRelation resets the parent with showPlainRow before building sub-rows.
         */
        override fun showPlainRow() {
            tlIcon!!.visibility = View.GONE
        }
    }

    /**
     * Carries no data: the header's content comes entirely from its layout.
     */
    class SecondHeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind() {
        }
    }

    class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind() {
        }
    }

    /**
     * View types 1 and 2, with their layouts, are the numbers and layouts passed to SectionHeader
     * in rebuildItems and publishResults. Any other type is a relation row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> HeaderHolder(LayoutInflater.from(parent.context).inflate(R.layout.header_item_recycler, parent, false))
            2 -> SecondHeaderHolder(LayoutInflater.from(parent.context).inflate(R.layout.header2_item_recycler, parent, false))
            else -> RelationViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_cydabex_user, parent, false))
        }
    }

    /**
     * Removes only the first element equal to viewRelation, then rebinds every row so ticks
     * refresh. Unlike onRowClicked, it posts no selection event.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun removeSelection(viewRelation: Relation) {

        val index = selectedRelations.indexOf(viewRelation)

        if (index >= 0) {

            selectedRelations.removeAt(index)
            notifyDataSetChanged()
        }

    }

    override fun onItemClick(v: View, position: Int) {}

    /**
     * Dispatches on the holder's class. Headers need no position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {
            is RelationViewHolder -> holder.bindView(position)
            is HeaderHolder -> holder.bind()
            is SecondHeaderHolder -> holder.bind()
        }

    }

    /**
     * Orders agenda keys for the TreeMultimap. For example, "ana" vs "Bob" compares "ANA" with
     * "BOB" and is negative. Names that differ only in case share one key and keep insertion order
     * under it.
     */
    private fun nameComparator(): Comparator<String?> {
        return Comparator { s1, s2 ->
            compareIgnoreCase(s1, s2)
        }
    }

    override fun getFilter() = object : Filter() {
        override fun performFiltering(query: CharSequence?): FilterResults {

            val filterResults = FilterResults()
            // The pattern and each name are lowercased with the same default locale, so matching
            // is a case-insensitive substring test.
            val filterPattern = query.toString().lowercase(Locale.getDefault())
            val unionList: MutableList<RelationExtended> = ArrayList()

            for (relation in allRelations) {

                // An empty pattern keeps every agenda entry.
                if (filterPattern.isEmpty()) {
                    unionList.add(relation)
                    continue
                }

                // A null name yields null, which fails the == true test below, so that entry is
                // dropped. For example, the query "an" matches "Juan" because "juan" contains
                // "an".
                val relationNameList = relation.relationContent.getNombreSinMail()?.lowercase(Locale.getDefault())?.contains(filterPattern)

                if (relationNameList != true) continue

                unionList.add(relation)

            }

            filterResults.count = unionList.size
            filterResults.values = unionList

            return filterResults
        }
        @SuppressLint("NotifyDataSetChanged")
        override fun publishResults(query: CharSequence?, results: FilterResults) {

            // Removes both sections before either the flat filtered section or a full rebuild is
            // added.
            clearSections()

            // Only an empty query restores the two sections. Any other query shows the matches
            // flat under header 2, without the shared section.
            if (query != "") {
                // performFiltering always stores a list of RelationExtended, which makes this
                // unchecked cast hold.
                relationsFiltered = results.values as List<RelationExtended>
                val header2 = SectionHeader(2, R.layout.header2_item_recycler)
                addSection(relationsFiltered, header2)
            } else {
                rebuildWithMode(this@RelationSelectorAdapter, mode)
            }

            notifyDataSetChanged()


        }

        private fun rebuildWithMode(relationSelectorAdapter: RelationSelectorAdapter, mode: AdapterMode) {
            relationSelectorAdapter.rebuildItems(mode)
        }

    }

    /**
     * True once at least one relation is selected. Under limitSelection, that blocks any second
     * pick.
     */
    private fun hasSelection() = selectedRelations.size >= 1

    companion object {
        /**
         * Returns null if any link in the chain is missing. onRowClicked treats null as 0, while
         * setRowSelected treats it as "no cap".
         */
        private fun maxUsersOf(activity: AbstractActivity): Int? =
            activity.session.allInfoSaved?.endPoint?.groupUsersInfo?.maxUsers

        /**
         * A null sorts after every string, and two nulls compare equal. Non-null values are
         * compared after uppercasing.
         */
        private fun compareIgnoreCase(a: String?, b: String?): Int {

            if (a == null || b == null) {
                return if (a == null && b == null) 0 else if (a == null) 1 else -1
            }

            val upperA = a.uppercase(Locale.getDefault())
            val upperB = b.uppercase(Locale.getDefault())

            return upperA.compareTo(upperB)
        }
    }

    /**
     * Tapping a selected row always deselects it without any limit check. Only a new selection is
     * checked against limits.
     */
    private fun onRowClicked(
        relation: Relation,
        row: SelectableRow,
        view: View
    ) {
        if (selectedRelations.contains(relation)) {

            setRowSelected(relation, false, row)

            EventBus.getDefault().post(SeleccionUsuariosRelationClickEvent(relation, false))


        } else {

            // Applies only in GroupMembersSelectorActivity. For example, memberCount 10 with
            // maxUsers 10 gives true. A missing maxUsers becomes 0, so any count reaches the
            // limit.
            val limitReach = when (activity) {
                is GroupMembersSelectorActivity -> activity.memberCount >= (maxUsersOf(activity) ?: 0)
                else -> false
            }

            // Applies only in CreateGroupUsersSelectorActivity, where it is true while memberCount
            // is below maxUsers. For example, 3 < 5 gives true, and a missing max (0) gives false.
            val limitSyrelixReach = when (activity) {
                is CreateGroupUsersSelectorActivity -> activity.memberCount < (maxUsersOf(activity) ?: 0)
                else -> true
            }

            // CreateGroupUsersSelectorActivity uses the second check. Every other activity uses
            // the negated first check, which is true for activities other than
            // GroupMembersSelectorActivity.
            var canSelect = if (activity is CreateGroupUsersSelectorActivity) limitSyrelixReach else !limitReach

            // Registered relations can never be picked, and only one pick is allowed. listener
            // must be non-null whenever limitSelection is true; the SYRELIX constructor passes
            // false, so it never reaches here.
            if (limitSelection) {
                canSelect = if (relation.isTlRegister()) {
                    listener!!.showOnlyNewUsersDialog(activity)
                    false
                } else {
                    if (hasSelection()) {
                        listener!!.showOnlyOneShareDialog(activity)
                        false
                    } else {
                        canSelect
                    }
                }
            }

            // The selection event is posted only when the pick is accepted.
            if (canSelect) {

                setRowSelected(relation, true, row)

                EventBus
                    .getDefault()
                    .post(SeleccionUsuariosRelationClickEvent(relation, true))
            }
        }
    }

    /**
     * A rotation of 0 means collapsed and 180 means expanded. The state goes into expandedStates
     * because the following notifyDataSetChanged rebinds the row, and bindRelation rebuilds the
     * sub-rows and reapplies it through restoreExpanded.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun toggleSubAccounts(
        holder: RelationViewHolder,
        extended: RelationExtended
    ) {
        if (holder.expander!!.rotation == 0f) {
            holder.subAccountsLayout!!.visibility = View.VISIBLE
            holder.rowLayout!!.invalidate()
            holder.expander!!.rotation = 180f
            expandedStates[extended] = true
        } else {
            holder.expander!!.rotation = 0f
            holder.subAccountsLayout!!.visibility = View.GONE
            expandedStates[extended] = false
        }

        notifyDataSetChanged()
    }

    /**
     * Sets the tick from selectedRelations and the registered look from isTlRegister. Under
     * limitSelection it disables the checkbox for registered relations, and for unselected ones
     * while something is already picked. It never re-enables a checkbox; bindRelation enables the
     * parent's checkbox first, and sub-rows are freshly inflated.
     */
    private fun bindSelectionRow(row: SelectableRow, relation: Relation) {

        setRowSelected(relation, selectedRelations.contains(relation), row)

        if (relation.isTlRegister()) {

            row.showTlRow(activity)

        } else {

            row.showPlainRow()
        }

        if (limitSelection) {

            if (relation.isTlRegister()) {

                row.checkbox!!.isEnabled = false

            } else if (hasSelection() && !selectedRelations.contains(relation)) {

                row.checkbox!!.isEnabled = false
            }
        }

        // Replaces any earlier listener on this reused view, so a tap always targets the relation
        // bound last.
        row.container.setOnClickListener { view ->
            onRowClicked(relation, row, view)
        }

    }

    /**
     * Holders are recycled, so every view this method may change is reset first. It then takes
     * either the multi-contact path or the single-row path.
     */
    private fun bindRelation(holder: RelationViewHolder, extended: RelationExtended) {

        val relation = extended.relationContent

        holder.nameView!!.text = relation.getNombreSinMail()
        holder.showPlainRow()
        holder.expander!!.visibility = View.GONE
        holder.checkbox!!.visibility = View.VISIBLE
        holder.subAccountsLayout!!.removeAllViews()
        holder.subAccountsLayout!!.visibility = View.GONE
        holder.checkbox!!.isEnabled = true

        ViewUtils.bindAvatarWithInitials(
            relation.pictureUrl,
            relation.iniciales,
            holder.initialsView,
            holder.userImage
        )

        // Resetting the rotation makes toggleSubAccounts' rotation check match the collapsed
        // layout until restoreExpanded runs.
        holder.expander!!.rotation = 0f

        // For a person with several phones or emails, the checkbox is hidden (INVISIBLE keeps its
        // space) and tapping the row toggles expansion. Each contact then gets its own selectable
        // sub-row.
        if (extended.hasMoreThanOnePhone() || extended.hasMoreThanOneEmail()) {

            holder.expander!!.visibility = View.VISIBLE
            holder.checkbox!!.visibility = View.INVISIBLE

            holder.container.setOnClickListener { view  ->
                onExpanderClicked(this@RelationSelectorAdapter, holder, extended, view)
            }

            val relationIterable: Iterable<Relation> = extended.relationIterable

            for (iterator in relationIterable) {

                // Inflated with no parent. bindSubAccount adds it to subAccountsLayout.
                val tempSectionRowView: View = activity.layoutInflater.inflate(
                    R.layout.row_cydabex_user_sub_account, null
                )

                val subHolder = createSubAccountHolder(tempSectionRowView, holder)

                bindSubAccount(subHolder, holder, iterator)
                tempSectionRowView.tag = subHolder
            }

            // Reopens the sub-rows if this entry was expanded before the rebind.
            restoreExpanded(holder, extended)

        } else {

            // With a single contact, the row itself is the selectable item.
            bindSelectionRow(holder, relation)
        }
    }

    private fun onExpanderClicked(
        self: RelationSelectorAdapter,
        holder: RelationViewHolder,
        extended: RelationExtended,
        v: View
    ) {
        self.toggleSubAccounts(holder, extended)
    }

    /**
     * Shows the email when present, otherwise the formatted phone. A registered sub-account also
     * marks the parent row as registered through SubAccountHolder.showTlRow.
     */
    private fun bindSubAccount(subHolder: SubAccountHolder, holder: RelationViewHolder, iterator: Relation) {
        if (iterator.email != null) {

            subHolder.phoneText!!.text = iterator.email

        } else {

            subHolder.phoneText!!.text = iterator.getPhoneFormatted()
        }

        bindSelectionRow(subHolder, iterator)

        holder.subAccountsLayout!!.addView(subHolder.container)
    }

    /**
     * Share counts are String keys in reverse String order. For example, "9", "10" and "2" come
     * out as "9", "2", "10", because the comparison is lexical. linkedListValues keeps input order
     * within each key.
     */
    private fun rebuildItems(adapterMode: AdapterMode) {

        val mapRelationsCompartidos: ListMultimap<String, RelationExtended> =
            MultimapBuilder.treeKeys(Collections.reverseOrder<String>())
            .linkedListValues()
            .build<String, RelationExtended>()

        val mapRelationsAgenda: ListMultimap<String, RelationExtended> =
            MultimapBuilder.treeKeys(nameComparator())
            .linkedListValues()
            .build<String, RelationExtended>()

        when(adapterMode) {
            AdapterMode.NORMAL -> {

                val limitsInfo = activity.agendaRepository.cachedRelations

                // omitRelations drops the relations list from both sections. The agenda list is
                // always added.
                if (!omitRelations) {

                    addRelations(mapRelationsCompartidos, limitsInfo.relations, RelationSection.COMPARTIDO)
                    addRelations(mapRelationsAgenda, limitsInfo.relations, RelationSection.AGENDA)
                }

                addRelations(mapRelationsCompartidos, limitsInfo.agenda, RelationSection.COMPARTIDO)
                addRelations(mapRelationsAgenda, limitsInfo.agenda, RelationSection.AGENDA)

                // On later rebuilds in NORMAL mode, selectedRelations is already this same list,
                // so current picks survive; without an initialSelection, the existing list is
                // kept.
                selectedRelations = initialSelection ?: selectedRelations

            }

            AdapterMode.SYRELIX -> {

                val registeredUsersSelected = HashSet<Any?>()
                val unregisteredUsersSelected = HashSet<String?>()

                // SYRELIX mode needs the member list. Registered members are matched by clientId
                // against clienteRelacionId, unregistered members by name against nombreSinMail.
                for (member: GroupMemberUserInfo in (syrelixParticipationMembers ?: throw UninitializedPropertyAccessException("lateinit property syrelixParticipationMembers has not been initialized"))) {
                    if (member.isUserRegistered) {
                        registeredUsersSelected.add(member.clientId)
                    } else {

                        unregisteredUsersSelected.add(member.name)
                    }
                }

                // Each relation not already a registered member goes into both the shared and the
                // agenda candidates.
                for (relationCompartido in activity.agendaRepository.cachedRelations.relations) {
                    if (!registeredUsersSelected.contains(relationCompartido.clienteRelacionId)) {
                        addRelation(mapRelationsCompartidos, relationCompartido, RelationSection.COMPARTIDO)
                        addRelation(mapRelationsAgenda, relationCompartido, RelationSection.AGENDA)
                    }
                }

                // Agenda contacts go only into the agenda section. They are left out when their
                // name matches an unregistered member.
                for (agendaRelation in activity.agendaRepository.cachedRelations.agenda) {
                    if (!unregisteredUsersSelected.contains(agendaRelation.getNombreSinMail())) {
                        addRelation(mapRelationsAgenda, agendaRelation, RelationSection.AGENDA)
                    }
                }

            }
        }

        // Only agenda entries are stored, so filtering never searches the shared section's
        // separate RelationExtended objects.
        allRelations.clear()
        allRelations.addAll(mapRelationsAgenda.values())
        relationsFiltered = allRelations

        val header = SectionHeader(1, R.layout.header_item_recycler)
        val header2 = SectionHeader(2, R.layout.header2_item_recycler)

        // The shared section appears only when it has entries. The agenda section is always added,
        // even when empty.
        if (mapRelationsCompartidos.size() > 0) addSection(mapRelationsCompartidos.values().toList(), header)
        addSection(mapRelationsAgenda.values().toList(), header2)
    }

    private fun addRelations(
        mapRelations: ListMultimap<String, RelationExtended>,
        relations: List<Relation>,
        relationSection: RelationSection
    ) {
        for (relation in relations) {

            addRelation(mapRelations, relation, relationSection)
        }
    }

    /**
     * Creates a new RelationExtended on every call. A relation placed in both sections therefore
     * gets two objects with separate expansion states.
     */
    private fun addRelation(
        mapRelations: ListMultimap<String, RelationExtended>,
        relation: Relation,
        relationSection: RelationSection
    ) {
        when (relationSection) {

            RelationSection.COMPARTIDO -> {

                var count: Int
                val relationExtended = RelationExtended(relation)

                // A relation enters the shared section only if countCompartirBoletoAmigo has an
                // entry for its telefono. The stored value is read as a Number.
                if (activity.appPreferences.countCompartirBoletoAmigo.containsKey(relation.telefono)) {

                    count = (activity.appPreferences.countCompartirBoletoAmigo[relation.telefono]!! as Number).toInt()
                    relationExtended.setCountCompartition(count)

                    // size() counts entries, not keys, so the section keeps the first five counted
                    // relations in input order. The tree keys then sort those five.
                    if (mapRelations.size() < 5) {

                        mapRelations.put(relationExtended.getCountCompartition(), relationExtended)

                        expandedStates[relationExtended] = false
                    }
                }
            }
            else -> {

                val relationExtended = RelationExtended(relation)

                // A null name is still a usable key, because compareIgnoreCase sorts it last.
                mapRelations.put(relation.getNombreSinMail(), relationExtended)
                expandedStates[relationExtended] = false
            }
        }
    }

    /** Creates a [SubAccountHolder] bound to a freshly inflated sub-account view and links it to its parent row. */
    private fun createSubAccountHolder(view: View, parent: RelationViewHolder): SubAccountHolder {
        val holder = SubAccountHolder()
        holder.container = view
        holder.rowLayout = view.findViewById(R.id.row)
        holder.phoneText = view.findViewById(R.id.text_phone)
        holder.tlIcon = view.findViewById(R.id.tl_icon)
        holder.checkbox = view.findViewById(R.id.seleccionado)
        holder.tick = view.findViewById(R.id.tickSeleccionado)
        holder.parentRow = parent
        view.tag = holder
        return holder
    }

    /**
     * The !! relies on addRelation having stored a state for this object. The method only expands;
     * bindRelation has already collapsed the row.
     */
    private fun restoreExpanded(holder: RelationViewHolder, relation: RelationExtended) {
        if (expandedStates[relation]!!) {
            holder.subAccountsLayout!!.visibility = View.VISIBLE
            holder.container.invalidate()
            holder.expander!!.rotation = 180f
        }
    }

    /** Applies the selected/deselected visual state to a checkbox-based row (holder or sub-account). */
    private fun setRowSelected(relation: Relation, selected: Boolean, row: SelectableRow) {
        // The member count is taken before the block below changes selectedRelations, so it
        // reflects the state before this change.
        val maxUsers = maxUsersOf(activity)
        val currentMembersCount = IntRef()
        currentMembersCount.element = if (syrelixParticipationMembers != null) syrelixParticipationMembers!!.size + selectedRelations.size else selectedRelations.size

        if (activity is CreateGroupUsersSelectorActivity) {
            // For example, 3 participation members plus 1 selection gives 4, plus 1 here gives 5.
            // With maxUsers 5, a deselected row is then dimmed to 0.4.
            currentMembersCount.element += 1
        }

        // When already on the UI thread this runs at once, so selectedRelations is updated before
        // onRowClicked posts its event.
        activity.runOnUiThread {

            if (selected) {
                // This guard matters because bindSelectionRow calls this with selected=true on
                // every bind of a picked row.
                if (!selectedRelations.contains(relation)) {
                    selectedRelations.add(relation)
                }
                row.tick!!.visibility = View.VISIBLE
                row.checkbox!!.isChecked = true
                row.checkbox!!.alpha = 1f
            } else {
                selectedRelations.remove(relation)
                row.tick!!.visibility = View.GONE
                row.checkbox!!.isChecked = false
                // A deselected row is dimmed only when a max exists and the pre-change count has
                // reached it. Otherwise it stays fully opaque.
                row.checkbox!!.alpha = if (maxUsers != null && currentMembersCount.element >= maxUsers) 0.4f else 1f
            }
        }
    }
}
