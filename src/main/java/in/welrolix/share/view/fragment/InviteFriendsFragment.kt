package `in`.welrolix.share.view.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar

import `in`.welrolix.share.R
import `in`.welrolix.share.adapter.InviteFriendsFeedAdapter
import `in`.welrolix.share.database.AppDatabase
import `in`.welrolix.share.database.UserContacts
import `in`.welrolix.share.databinding.FragmentInviteFriendsBinding
import `in`.welrolix.share.helper.ContactsHelper
import `in`.welrolix.share.helper.PermissionHelper
import `in`.welrolix.share.helper.SharedPreferenceHelper
import `in`.welrolix.share.helper.Utils
import `in`.welrolix.share.listeners.ItemClicklistener
import `in`.welrolix.share.model.ApiStatus
import `in`.welrolix.share.model.request.ContactModel
import `in`.welrolix.share.model.request.ContactRequestModel
import `in`.welrolix.share.viewmodel.InviteFriendsViewModel
import `in`.welrolix.share.viewmodel.ViewModelFactory

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class InviteFriendsFragment : ParentFragment(), ItemClicklistener {

    lateinit var searchToolbar: Toolbar
    lateinit var searchMenu: Menu
    lateinit var itemSearch: MenuItem
    lateinit var viewModel: InviteFriendsViewModel
    lateinit var adapter: InviteFriendsFeedAdapter
    lateinit var binding: FragmentInviteFriendsBinding
    /**
     * Keys are phone numbers with a confirmed invite in this fragment instance. The values are
     * never read.
     */
    private var isInvitedHashMap: HashMap<String, Boolean> = HashMap()

    private var contactsList: ArrayList<UserContacts> = ArrayList()
    private var userContactsList: ArrayList<UserContacts> = ArrayList()
    private var unSyncedContactsList: ArrayList<UserContacts> = ArrayList()

    private val LAUNCH_WHATSAPP = 1
    private val LAUNCH_WHATSAPP_MULTIPLE = 2
    private var inviteText = ""
    private var currentPhoneNumber = ""
    private val MY_PERMISSIONS_REQUEST_READ_CONTACTS = 1

    companion object {
        val TAG: String = InviteFriendsFragment::class.java.simpleName
        fun newInstance() = InviteFriendsFragment().apply {
            arguments = Bundle()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * The search menu is inflated into searchToolbar by setSearchToolbar, so nothing is added to
     * the host menu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_invite_friends, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProviders.of(this, ViewModelFactory()).get(InviteFriendsViewModel::class.java)
        // This must run before updateUI, which reads the lateinit searchToolbar.
        setSearchToolbar()
        binding.viewModel = viewModel
        adapter = InviteFriendsFeedAdapter(contactsList, this@InviteFriendsFragment)
        // requireContext throws when the fragment is detached, hence the isAdded guards
        // throughout.
        if (isAdded) {
            val linearLayoutManager = LinearLayoutManager(requireContext())
            binding.rcInviteFriends.layoutManager = linearLayoutManager
            binding.rcInviteFriends.adapter = adapter
            // The list starts hidden with the permission prompt shown. The contacts observer
            // reverses both once a non-empty list arrives.
            binding.rcInviteFriends.visibility = View.GONE
            binding.clAskContactsPermission.visibility = View.VISIBLE
            inviteText = getString(R.string.invite_text)
        }
        getLocalDBContacts()
        if (!isContactPermissionGranted()) {
            if (isAdded) {
                Utils.showAlertDialog(
                    requireContext(),
                    getString(R.string.contact_permission_title),
                    getString(R.string.contact_permission_description_text),
                    getString(R.string.yes_text),
                    getString(R.string.no_text),
                    DialogInterface.OnClickListener { dialogInterface, _ ->
                        dialogInterface?.dismiss()
                        PermissionHelper.isContactsPermissionGranted(this@InviteFriendsFragment)
                    },
                    DialogInterface.OnClickListener { dialogInterface, _ -> dialogInterface.dismiss() })
            }
        }
        updateUI()
        setObserver()
        binding.llInviteMultipleWhatsapp.setOnClickListener { inviteWhatsAppMultiple() }
        binding.rcInviteFriends.addItemDecoration(
            DividerItemDecoration(
                binding.rcInviteFriends.context,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.toolbarInviteFriends.apply {
            findViewById<AppCompatImageView>(R.id.image_back).setOnClickListener {
                activity?.onBackPressed()
            }
            findViewById<AppCompatImageView>(R.id.image_search).setOnClickListener {
                when {
                    // Search is allowed if permission is granted or contacts are already loaded.
                    // Otherwise only a snackbar appears.
                    isContactPermissionGranted() || userContactsList.size > 0 -> {
                        searchToolbar.visibility = View.VISIBLE
                        // Expanding the action view opens the SearchView. The collapse listener in
                        // setSearchToolbar hides this toolbar again.
                        itemSearch.expandActionView()
                    }
                    else -> Utils.showSnackBar(
                        this@InviteFriendsFragment.view,
                        getString(R.string.contact_permission_title), "", null
                    )
                }
            }
        }
        binding.clSubAskContactsPermission.setOnClickListener {
            PermissionHelper.isContactsPermissionGranted(this)
        }
        makeStringSpannable(binding.textWelrolix)
    }

    private fun generateFriendsList(users: ArrayList<UserContacts>) {
        // An empty list leaves the adapter untouched and shows the no-results layout.
        if (users.isEmpty()) {
            showNoSearchResultLayout()
            return
        }
        binding.layoutError.visibility = View.GONE
        adapter.setDataList(users)
    }

    private fun getContactModelObject(contacts: ArrayList<UserContacts>): ContactModel {
        val contactRequestModelList = ArrayList<ContactRequestModel>()
        // This list is rebuilt on every call. The sync SUCCESS handler in setObserver reads it to
        // mark rows as synced, so it has to still hold the batch that was sent.
        unSyncedContactsList.clear()
        for (i in contacts.indices) {
            // isSynced must be set on every row, since a null throws here. Rows already synced are
            // left out of the request.
            if (!contacts[i].isSynced!!)
                unSyncedContactsList.add(contacts[i])
        }
        contactRequestModelList.clear()
        for (i in 0 until unSyncedContactsList.size) {
            contactRequestModelList.add(
                ContactRequestModel(
                    unSyncedContactsList[i].contactDisplayName,
                    unSyncedContactsList[i].phoneNumber
                )
            )
        }
        return ContactModel(SharedPreferenceHelper.getUserId(), contactRequestModelList)
    }

    private fun getLocalDBContacts() {
        if (isAdded)
            ContactsHelper.getInstance(requireContext()).observe(viewLifecycleOwner, Observer {
                if (it != null) {
                    // Empty emissions are ignored, so the spinner and the permission prompt stay
                    // as they were until real contacts arrive.
                    if (it.isEmpty()) return@Observer
                    binding.progressCircular.visibility = View.GONE
                    binding.rcInviteFriends.visibility = View.VISIBLE
                    binding.clAskContactsPermission.visibility = View.GONE
                    contactsList = it as ArrayList<UserContacts>
                    // Sorts case-insensitively by display name, so "alice" and "Bob" sort as a, b
                    // rather than B, a. Every contact must have a non-null contactDisplayName, or
                    // the sort throws.
                    contactsList = ArrayList(contactsList.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { contact -> contact.contactDisplayName!! }))
                    // userContactsList shares the same list object as contactsList until
                    // displaySearchResults swaps in a fresh list. onItemClick indexes
                    // userContactsList, so it has to match the rows the adapter shows.
                    userContactsList = contactsList
                    val contactRequestModel = getContactModelObject(contactsList)
                    // The request is sent only when at least one unsynced contact exists.
                    if (contactRequestModel.contacts.size > 0)
                        viewModel.sendContacts(contactRequestModel)
                    generateFriendsList(contactsList)
                } else {
                    Log.d(TAG, "Error fetching contacts from local db")
                }
            })
    }

    private fun initSearchView(menu: Menu) {
        val searchView = menu.findItem(R.id.search_icon)
        val searchViewAndroidActionBar = searchView.actionView as SearchView
        val search_txt =
            searchViewAndroidActionBar.findViewById<EditText>(R.id.search_src_text)
        if (isAdded)
            search_txt.hint = resources.getText(R.string.search_friends)
        // The hint colour needs no Context, so it is set even when detached. Hint text and text
        // colour need resources and are set only while attached.
        search_txt.setHintTextColor(Color.LTGRAY)
        if (isAdded)
            search_txt.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.userNameFollowVerticalColor
                )
            )
        searchViewAndroidActionBar.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(search: String?): Boolean {
                displaySearchResults(search)
                return true
            }

            override fun onQueryTextChange(search: String?): Boolean {
                displaySearchResults(search)
                return true
            }
        })
    }

    private fun inviteWhatsApp(phoneNumber: String?) {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, inviteText)
            // WhatsApp chat id built from the number without its first character
            intent.putExtra("jid", phoneNumber?.substring(1) + "@s.whatsapp.net")
            intent.setPackage("com.whatsapp")
            // The !! throws when the fragment has no activity. The catch below absorbs that, so
            // the tap does nothing.
            val packageManager: PackageManager = activity?.packageManager!!
            val activityList = intent.resolveActivity(packageManager)
            if (activityList == null) {
                Snackbar.make(binding.cardviewInvitationPage, "WhatsApp not installed", Snackbar.LENGTH_SHORT).show()
                return
            }
            startActivityForResult(intent, LAUNCH_WHATSAPP)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun inviteWhatsAppMultiple() {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, inviteText)
        intent.setPackage("com.whatsapp")
        val packageManager: PackageManager? = activity?.packageManager
        val activityList = intent.resolveActivity(packageManager!!)
        if (activityList == null) {
            Snackbar.make(binding.cardviewInvitationPage, "WhatsApp not installed", Snackbar.LENGTH_SHORT).show()
            return
        }
        // onActivityResult acts only on LAUNCH_WHATSAPP, so inviting through this path marks no
        // contact as invited.
        startActivityForResult(intent, LAUNCH_WHATSAPP_MULTIPLE)
    }

    private fun isContactsPermissionGiven(): Boolean {
        return if (isAdded) ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED else true
    }

    private fun makeStringSpannable(textView: AppCompatTextView?) {
        val sb = SpannableString("WelroLix" + " ko \u0905\u092a\u0928\u0947")
        // indexOf returns 0 here, so endIndex is 0 + 6 = 6, and both spans cover characters 0
        // until 6.
        val startindex = sb.toString().indexOf("WelroLix")
        val endIndex = startindex + "WelroLix".length
        if (isAdded)
            // The colour span needs a Context and is skipped when detached. Bold is applied in
            // either case.
            sb.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorPrimary
                    )
                ), startindex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        sb.setSpan(StyleSpan(Typeface.BOLD), startindex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView?.setText(sb, TextView.BufferType.SPANNABLE)
    }

    private fun onContactsPermissionChange(isGranted: Boolean) {
        if (isGranted) {
            binding.rcInviteFriends.visibility = View.VISIBLE
            binding.clAskContactsPermission.visibility = View.GONE
            // The spinner is shown only if nothing has loaded yet. The observer in
            // getLocalDBContacts hides it when a non-empty list arrives.
            if (contactsList.size == 0) {
                binding.progressCircular.visibility = View.VISIBLE
            }
            if (isAdded)
                ContactsHelper.getInstance(requireContext()).getPhoneBookContactsList()
        }
    }

    private fun openExplanationDialog() {
        if (isAdded) {
            Utils.showAlertDialog(
                requireContext(),
                getString(R.string.contact_permission_title),
                getString(R.string.contact_permission_description_text),
                getString(R.string.yes_text),
                getString(R.string.no_text),
                DialogInterface.OnClickListener { dialogInterface, _ ->
                    dialogInterface?.dismiss()
                    // A false result after a denial means the system will not show the prompt
                    // again, so only the app settings screen can grant the permission.
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS))
                        openSettingsActivity()
                    else
                        PermissionHelper.isContactsPermissionGranted(this)
                },
                DialogInterface.OnClickListener { dialogInterface, _ -> dialogInterface?.dismiss() })
        }
    }

    private fun openSettingsActivity() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.fromParts("package", activity?.packageName, null)
        intent.data = uri
        startActivityForResult(intent, MY_PERMISSIONS_REQUEST_READ_CONTACTS)
    }

    private fun requestPermission() {
        // If a rationale would be shown, nothing happens here. Otherwise the user is offered the
        // app details settings screen, where the permission can be switched on by hand.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                Manifest.permission.READ_CONTACTS
            )
        ) {
        } else {
            if (isAdded)
                Utils.showAlertDialog(
                    requireContext(),
                    getString(R.string.contact_permission_title),
                    getString(R.string.contact_permission_description_text),
                    getString(R.string.yes_text),
                    getString(R.string.no_text),
                    DialogInterface.OnClickListener { _, _ ->
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        val uri = Uri.fromParts("package", requireContext().packageName, null)
                        intent.data = uri
                        startActivity(intent)
                    },
                    DialogInterface.OnClickListener { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    })
        }
    }

    private fun setObserver() {
        runTimePermissionObserver.observe(viewLifecycleOwner, Observer {
            when (it.permissionRequestCode) {
                202 -> {
                    if (it.grantResult == PackageManager.PERMISSION_GRANTED) {
                        // updateUI runs first to switch the layouts, then
                        // onContactsPermissionChange reloads the phone book.
                        updateUI()
                        onContactsPermissionChange(true)
                    } else {
                        requestPermission()
                    }
                }
                else -> {
                }
            }
        })

        viewModel.getSyncContactsListener().observe(viewLifecycleOwner, Observer {
            when (it.status) {
                ApiStatus.LOADING -> showProgressDialog("Contacts Syncing")
                ApiStatus.SUCCESS -> {
                    dismissProgressDialog()
                    // The database write runs on the io scheduler, off the main thread. Errors are
                    // dropped, so if the write fails the rows stay unsynced and are sent again on
                    // a later emission. The sent batch is copied here on the main thread, where a
                    // new emission clears and refills unSyncedContactsList.
                    val sentContactsList = ArrayList(unSyncedContactsList)
                    Single.fromCallable {
                        val phoneNumberList = ArrayList<String>()
                        for (i in 0 until sentContactsList.size) {
                            // These are the numbers that went out in the last request. Once their
                            // rows come back with isSynced set, getContactModelObject leaves them
                            // out.
                            phoneNumberList.add(sentContactsList[i].phoneNumber)
                        }
                        if (isAdded)
                            AppDatabase(requireContext()).userContactsDao().updateisSynced(true, phoneNumberList)
                    }.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe({
                            // do nothing
                        }, {
                            // do nothing
                        })
                }
                // Nothing is marked as synced on error, so the same contacts remain eligible for
                // the next request.
                ApiStatus.ERROR -> dismissProgressDialog()
                else -> {
                }
            }
        })
    }

    private fun setSearchToolbar() {
        searchToolbar = binding.toolbarSearchInviteFriends as Toolbar
        searchToolbar.inflateMenu(R.menu.menu_search_invite_friends)
        searchMenu = searchToolbar.menu
        searchToolbar.setNavigationOnClickListener {
            searchToolbar.visibility = View.GONE
        }
        itemSearch = searchMenu.findItem(R.id.search_icon)
        itemSearch.setOnActionExpandListener(object :
            MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem?): Boolean {
                return true
            }

            // Collapsing restores the main toolbar and clears any no-results layout left by the
            // search.
            override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
                searchToolbar.visibility = View.GONE
                binding.toolbarInviteFriends.visibility = View.VISIBLE
                binding.layoutError.visibility = View.GONE
                return true
            }
        })
        initSearchView(searchMenu)
    }

    private fun showNoSearchResultLayout() {
        binding.layoutError.visibility = View.VISIBLE
        binding.layoutError.findViewById<AppCompatImageView>(R.id.image_error)
            .setImageResource(R.drawable.ic_no_search_result)
        if (isAdded) {
            val titleTv = binding.layoutError.findViewById<AppCompatTextView>(R.id.text_error_title)
            titleTv.text = resources.getText(R.string.no_search_result_found)
        }
    }

    private fun updateUI() {
        when {
            isContactPermissionGranted() && userContactsList.size > 0 -> {
                binding.rcInviteFriends.visibility = View.VISIBLE
                binding.clAskContactsPermission.visibility = View.GONE
            }
            // The permission prompt is shown only while the search toolbar is hidden. During a
            // search with no matches, the no-results layout appears instead.
            !isContactPermissionGranted() && userContactsList.size <= 0 && searchToolbar.visibility == View.GONE -> {
                binding.rcInviteFriends.visibility = View.GONE
                binding.clAskContactsPermission.visibility = View.VISIBLE
                binding.layoutError.visibility = View.GONE
                return
            }
            userContactsList.size <= 0 -> {
                if (userContactsList.size > 0)
                    return
                else {
                    binding.rcInviteFriends.visibility = View.GONE
                    binding.clAskContactsPermission.visibility = View.GONE
                    showNoSearchResultLayout()
                }
                return
            }
            else -> {
                binding.rcInviteFriends.visibility = View.VISIBLE
                binding.clAskContactsPermission.visibility = View.GONE
            }
        }
        binding.layoutError.visibility = View.GONE
    }

    fun displaySearchResults(search: String?) {
        userContactsList = ArrayList()
        for (i in 0 until contactsList.size) {
            // The match is a case-insensitive substring test, so an empty query matches every
            // contact and restores the full list.
            if (contactsList[i].contactDisplayName!!.contains(search.toString(), true)
            ) {
                userContactsList.add(contactsList[i])
            }
        }
        // When nothing matches, the adapter keeps its old rows. updateUI then hides the list and
        // shows the no-results layout.
        if (userContactsList.isNotEmpty()) {
            adapter.setDataList(userContactsList)
        }
        updateUI()
    }

    fun isContactPermissionGranted(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED
    }

    override fun onItemClick(position: Int) {
        // The position is looked up in userContactsList, which holds the search results while a
        // search is active, not the full contact list.
        currentPhoneNumber = userContactsList[position].phoneNumber
        inviteWhatsApp(currentPhoneNumber)
    }

    override fun isImageSelected(position: Int?): Boolean {
        return false
    }

    override fun isInviteSent(phoneNumber: String?): Boolean {
        return isInvitedHashMap.containsKey(phoneNumber)
    }

    @SuppressLint("CheckResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == LAUNCH_WHATSAPP) {
            if (resultCode == Activity.RESULT_OK) {
                // Only a RESULT_OK from the single-contact launch marks someone as invited.
                // currentPhoneNumber was set in onItemClick just before the launch.
                Single.fromCallable {
                    if (isAdded)
                        AppDatabase(requireContext()).userContactsDao()
                            .updateisInvited(true, currentPhoneNumber)
                }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({
                        // do nothing
                    }, {
                        // do nothing
                    })
                // The in-memory map lets the adapter show the invite straight away, without
                // waiting for the database write. isInviteSent checks only for the key, so the
                // stored value does not matter.
                isInvitedHashMap[currentPhoneNumber] = true
                adapter.notifyDataSetChanged()
            }
        }
    }
}
