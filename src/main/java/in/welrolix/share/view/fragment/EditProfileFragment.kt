/*
 * Lets the user edit their name, gender, marital status, birthday, location and picture, and sends
 * the server only the fields that differ from the values kept in SharedPreferenceHelper. updateUI
 * fills the screen from those stored values. Every edit path ends in updateSaveButtonStatus, which
 * sets the per-field change flags and the Save button state. The edit paths are the view-model
 * click events, the name watcher, and the picker, cropper, place-search and date-dialog results
 * handled in onActivityResult. The update listeners reset those flags on success, broadcast
 * UPDATE_PROFILE and, when the save was asked for by the user, leave the screen.
 */
package `in`.welrolix.share.view.fragment

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView

import `in`.welrolix.share.R
import `in`.welrolix.share.databinding.FragmentEditProfileBinding
import `in`.welrolix.share.helper.LocationHelper
import `in`.welrolix.share.helper.PermissionHelper
import `in`.welrolix.share.helper.SharedPreferenceHelper
import `in`.welrolix.share.helper.Utils
import `in`.welrolix.share.model.ApiStatus
import `in`.welrolix.share.model.PermissionModel
import `in`.welrolix.share.model.request.LocationModel
import `in`.welrolix.share.model.response.UserProfileModel
import `in`.welrolix.share.viewmodel.EditProfileViewModel
import `in`.welrolix.share.viewmodel.ViewModelFactory

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.Callable

/**
 * viewModel and binding are lateinit and are assigned in onCreateView and onViewCreated, so
 * nothing that reads them may run before the view exists.
 */
class EditProfileFragment : ParentFragment() {
    lateinit var  viewModel : EditProfileViewModel
    lateinit var binding : FragmentEditProfileBinding
    /**
     * Returned by isInfoChange. It is true while at least one field differs from its stored value,
     * and it is cleared when a user-started save succeeds or the user discards changes in
     * showAlertDialog.
     */
    var isDataChanged = false
    /**
     * These flags decide which fields the save passes to updateUserProfile. Apart from the name
     * flag, updateSaveButtonStatus only sets them, so once set they stay set until an update
     * succeeds.
     */
    var isGenderChanged = false
    var isMaritalStatusChanged = false
    var isDOBChanged = false
    var isNameChanged = false
    var isLocationChanged = false
    /**
     * Last location picked or detected. It is passed only while isLocationChanged is true.
     */
    var locationModel : LocationModel? = null
    /**
     * Birthday string taken from the date dialog result. It is sent only when isDOBChanged is set.
     */
    var dob: String? = null
    private val MY_PERMISSIONS_REQUEST_LOCATION = 1
    /**
     * True when the user asked for the save, either with the Save button or with Yes in
     * showAlertDialog. A successful update then broadcasts, clears this flag and goes back.
     */
    var isUpdateProfileClickedFromDialog = false
    /**
     * Set together with profilePicBase64 once the cropped picture has been encoded, and cleared
     * when the picture upload succeeds.
     */
    var isProfileChanged = false
    var profilePicBase64:String? = null
    /**
     * Holds the picked image while the storage permission is requested. The permission observer
     * for code 0 reads it back.
     */
    private var mCropImageUri: Uri? = null
    /**
     * Registered in onViewCreated and unregistered in onDestroyView.
     */
    private val localBoadcastReceiver = LocalBoradCastReceiver()

    companion object {
        val TAG : String = EditProfileFragment::class.java.simpleName

        // The arguments bundle is empty, because the screen reads its data from
        // SharedPreferenceHelper instead.
        fun newInstance(): EditProfileFragment {
            val fragment = EditProfileFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    /**
     * Dispatches on request code. 200 is a picked image, 201 is the place search from
     * openGoogleLocationScreen, CropImage's code is the crop result, and 204 is the date dialog
     * set as target in setObserver. For every result, the last line asks for the soft keyboard to
     * stay hidden.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            // imageUri is null only when the fragment is detached, and the non-null assertion
            // below runs only inside the isAdded block.
            val imageUri: Uri? = if(isAdded) CropImage.getPickImageResultUri(requireContext(), data) else null
            if (isAdded) {
                // Check whether reading the picked image needs the external storage permission.
                if (CropImage.isReadExternalStoragePermissionsRequired(requireContext(), imageUri!!)) {
                    // keep the uri and ask for the permission first
                    mCropImageUri = imageUri
                    requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 0)
                } else {
                    // no permissions required or already granted, can start crop image activity
                    startCropImageActivity(imageUri)
                }
            }
        }else if(requestCode == 201){
            if (resultCode == Activity.RESULT_OK) {
                val place = Autocomplete.getPlaceFromIntent(data!!)
                val geocoder = if(isAdded)Geocoder(requireContext(), Locale.getDefault()) else throw NullPointerException()
                // At most one address is asked for, and only the first is read. Without a network
                // or an address, the place keeps its name and position and has no city or state.
                val addresses = try { geocoder.getFromLocation(place.latLng?.latitude ?: throw NullPointerException(), place.latLng?.longitude ?: throw NullPointerException(), 1) } catch (e: IOException) { null }
                val address = addresses?.firstOrNull()
                val city = address?.locality
                val state = address?.adminArea
                val country = address?.countryName
                // The area shown and stored is the place's own name, not a geocoder field. For
                // example, a picked place named "City Mall" is stored with that name as area even
                // when the geocoder found a locality.
                val area = place.name ?: throw NullPointerException()
                // Coordinates are kept as strings. A latitude of 12.5 becomes "12.5".
                val lat = place.latLng?.latitude.toString()
                val lng = place.latLng?.longitude.toString()

                // The location flag is set here directly, because updateSaveButtonStatus never
                // compares location with a stored value and only checks this flag.
                locationModel = LocationModel(area, city, state, lat, lng)
                isLocationChanged = true
                updateSaveButtonStatus()
                viewModel.setLocationText(place.name ?: throw NullPointerException())
                // The text is written to both the view model and the text view.
                binding.textviewUserLocation.text = (place.name ?: throw NullPointerException())
            }
        }else if(requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE){
            // The result is read before resultCode is checked. A cancelled crop therefore leaves
            // the picture and its flags untouched.
            val result = data?.getParcelableExtra<CropImage.ActivityResult>(CropImage.CROP_IMAGE_EXTRA_RESULT);
            if (resultCode == Activity.RESULT_OK) {
                result!!
                if(isAdded) binding.imgProfilePic.setImageURI(result.uri, requireContext())

                val imageRequest = ImageRequest.fromUri(result.uri)
                // setOldController lets Fresco reuse the view's existing controller instead of
                // building a fresh one.
                val controller = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest)
                    .setOldController(binding.imgProfilePic.controller).build()
                binding.imgProfilePic.controller = controller

                try {
                    // Decoding happens on the calling thread. Scaling, WEBP encoding at quality 90
                    // and Base64 encoding run on the io scheduler, and the string is delivered on
                    // the main thread.
                    var bitmap = MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, result.uri)
                    Observable.fromCallable(Callable {
                        // The captured var is replaced by the scaled copy, so the compress call
                        // below works on the smaller bitmap.
                        bitmap =  Utils.getScaledImageCopy(bitmap)
                        val stream = ByteArrayOutputStream()
                        bitmap.compress(Bitmap.CompressFormat.WEBP, 90, stream)
                        // Base64.NO_WRAP leaves the encoded string without line breaks.
                        Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
                    })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe ({
                            // The picture only counts as changed once encoding has finished, so
                            // Save cannot send a half-built string.
                            profilePicBase64 = it
                            isProfileChanged = true
                            updateSaveButtonStatus()
                        },{
                            if (isAdded) Utils.showSnackBar(view, getString(R.string.profile_picture_error), "", null)
                        })
                } catch (e: Exception) {
                    // This catches failures while decoding the bitmap. Errors inside the callable
                    // reach the error handler above instead.
                    Utils.showSnackBar(view, getString(R.string.profile_picture_error), "", null)
                }
            }
        }else if(requestCode == 204 && resultCode == Activity.RESULT_OK){
            // The date dialog must return extras. The date is applied only when "selected_date" is
            // present and non-null.
            val bundle = data?.extras ?: throw NullPointerException()
            if(bundle.containsKey("selected_date")){
                bundle.getString("selected_date")?.let {
                    dob = it
                    viewModel.setBirthday(it)
                    // isDOBChanged is not set here. updateSaveButtonStatus sets it by comparing
                    // the view model's DOB with the stored one.
                    updateSaveButtonStatus()
                }
            }
        }
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept in a field because nearly every method here reads its views.
        binding =  DataBindingUtil.inflate(inflater, R.layout.fragment_edit_profile,container,false)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment.
        viewModel = ViewModelProviders.of(this, ViewModelFactory()).get(EditProfileViewModel::class.java)
        binding.viewModel = viewModel
        // Bind now, so that the name field's two-way binding updates the view model before the
        // save-button watcher below reads it.
        binding.executePendingBindings()

        // The receiver reloads the screen from SharedPreferenceHelper when UPDATE_PHONE_NUMBER is
        // broadcast locally.
        if(isAdded) LocalBroadcastManager.getInstance(requireContext()).registerReceiver(localBoadcastReceiver,
            IntentFilter("UPDATE_PHONE_NUMBER"))

        // The observers and the name watcher are attached before updateUI. The setText call in
        // updateUI therefore already triggers a save-button check.
        setObserver()
        updateUI()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The receiver touches this view's binding, so it goes with the view.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(localBoadcastReceiver)
    }

    /**
     * Crops to a 96:115 rectangle. For example, a crop 960 pixels wide is 1150 high. Guidelines
     * are shown and auto-zoom is off.
     */
    private fun startCropImageActivity(imageUri: Uri) {
        CropImage.activity(imageUri)
            .setGuidelines(CropImageView.Guidelines.ON)
            .setAspectRatio(96,115)
            .setAutoZoomEnabled(false)
            .setCropShape(CropImageView.CropShape.RECTANGLE)
            .setAspectRatio(96,115)
            .start(requireActivity())
    }

    /**
     * query pre-fills the search box. The chosen place comes back to onActivityResult with code
     * 201.
     */
    fun openGoogleLocationScreen(query: String){
        // Line up with what onActivityResult reads of the picked place.
        val fields = arrayOf(Place.Field.NAME, Place.Field.LAT_LNG)
        val intent = Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, Arrays.asList(*fields))
            .setHint(getString(R.string.your_address))
            .setInitialQuery(query)
            .build(requireActivity())
        startActivityForResult(intent, 201);
    }

    /**
     * This shows the button as inactive, with the disabled background and white text, and blocks
     * clicks. It does nothing once the fragment is detached.
     */
    private fun disableSaveButton() {
        if(!isAdded || requireContext() == null) return
        binding.textviewSaveProfile.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.bg_rounded_rect_disabled)
        binding.textviewSaveProfile.isEnabled = false
        binding.textviewSaveProfile.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
    }

    /**
     * Mirror of disableSaveButton, with the light purple background and primary-coloured text.
     */
    private fun enableSaveButton() {
        if(!isAdded || requireContext() == null) return
        binding.textviewSaveProfile.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.bg_rounded_rect_light_purple)
        binding.textviewSaveProfile.isEnabled = true
        binding.textviewSaveProfile.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
    }

    /**
     * Requests a fix from LocationHelper and observes it with the fragment itself as owner. Each
     * non-null location is reverse-geocoded to at most one address. A changed locality is saved
     * straight away through updateUserProfile, without waiting for Save.
     */
    private fun getCurrentLocation() {
        if(isAdded)LocationHelper.getInstance(requireContext()).getCurrentLocation()
        if(isAdded)LocationHelper.getInstance(requireContext()).observe(
            this,
            object : Observer<Location> {
                override fun onChanged(location: Location?) {
                    if (location != null) {
                        val geocoder = if(isAdded)Geocoder(requireContext(), Locale.getDefault()) else null
                        try {
                            val list: List<Address>? = geocoder!!.getFromLocation(
                                location.latitude,
                                location.longitude, 1
                            )
                            // With no address for the position, nothing changes.
                            if(list!!.size==0) return
                            val area = list[0].subLocality
                            val city = list[0].locality
                            val  state = list[0].adminArea
                            val country = list[0].countryName

                            // If the sublocality equals the stored locality, ignoring case, the
                            // position counts as unchanged. For example, "Indiranagar" against
                            // stored "indiranagar" returns here.
                            if(SharedPreferenceHelper.locality.equals(list[0].subLocality, ignoreCase = true) )return

                            locationModel = LocationModel(area, city, state, location.latitude.toString(), location.longitude.toString())
                            isLocationChanged = true
                            updateSaveButtonStatus()
                            // Only the location is passed, and the other fields are null. Unless a
                            // user save is pending, a success here just resets the flags and keeps
                            // the screen open.
                            viewModel.updateUserProfile(null, null, null, null, locationModel)
                            viewModel.setLocationText(list[0].subLocality)
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            })
    }

    /**
     * Proceeds only when PermissionHelper reports the location permission as granted. Otherwise
     * this method does nothing.
     */
    private fun getLocation() {
        if (PermissionHelper.isLocationPermissionGranted(this)) {
            getCurrentLocation()
        }
    }

    /**
     * Yes opens this app's page in system settings, where the permission can be switched on, and
     * No only closes the dialog.
     */
    private fun openExplanationDialog() {
        if (!isAdded) return
        Utils.showAlertDialog(
            requireContext(),
            getString(R.string.location_permission_request_text),
            "",
            getString(R.string.yes_text),
            getString(R.string.no_text),
            object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    PermissionHelper.isLocationPermissionGranted(this@EditProfileFragment)
                    dialog?.dismiss()
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // A "package" URI built from the package name points
                    // ACTION_APPLICATION_DETAILS_SETTINGS at this app.
                    intent.data = Uri.fromParts("package",
                        requireContext().packageName, null)
                    startActivity(intent)
                }
            },
            DialogInterface.OnClickListener { dialog, which ->
                dialog?.dismiss()
            })
    }

    /**
     * Opens the same settings page for a result with request code MY_PERMISSIONS_REQUEST_LOCATION
     * (1).
     */
    private fun openSettingsActivity() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", activity?.packageName, null)
        startActivityForResult(intent, MY_PERMISSIONS_REQUEST_LOCATION)
    }

    /**
     * Every LiveData observer is tied to viewLifecycleOwner, so it stops when the view is
     * destroyed.
     */
    private fun setObserver() {
        viewModel.getBackClickListener().observe(viewLifecycleOwner, Observer {
            if(isAdded)Utils.hideKeyboard(requireContext(), binding.edittextUserName)
            currActivity?.onBackPressed()
        })

        // Gender and marital-status clicks only re-run the check. The chosen value lives in the
        // view model and is read back in updateSaveButtonStatus.
        viewModel.getMaleClickListener().observe(viewLifecycleOwner, Observer {
            updateSaveButtonStatus()
        })

        viewModel.getFemaleClickListener().observe(viewLifecycleOwner, Observer {
            updateSaveButtonStatus()
        })

        viewModel.getMarriedClickListener().observe(viewLifecycleOwner, Observer {
            updateSaveButtonStatus()
        })


        viewModel.getUnmarriedClickListener().observe(viewLifecycleOwner, Observer {
            updateSaveButtonStatus()
        })

        // Without coarse location permission, this calls PermissionHelper and the answer arrives
        // through runTimePermissionObserver. With the permission, it goes to getLocation, which
        // checks again before looking up the position.
        viewModel.getLocationClickListener().observe(viewLifecycleOwner, Observer {
            if(!isLocationPermissionGranted()){
                PermissionHelper.isLocationPermissionGranted(this)
            }else {
                getLocation()
            }
        })

        runTimePermissionObserver.observe(viewLifecycleOwner,
            Observer<PermissionModel> { permissionModel ->
                // Code 0 answers the storage request for a picked picture: once granted, the kept
                // uri goes to the cropper.
                if (permissionModel.permissionRequestCode == 0) {
                    // If storage access is denied, the picked image is dropped and no crop starts.
                    if (permissionModel.grantResult == PackageManager.PERMISSION_GRANTED) startCropImageActivity(mCropImageUri!!)
                    return@Observer
                }
                // A granted answer to code 200 starts the location lookup. Any other answer falls
                // through to the rationale check below.
                if (permissionModel.permissionRequestCode == 200) {
                    val permissionGrantResult = permissionModel.grantResult
                    if (permissionGrantResult != null && permissionGrantResult == PackageManager.PERMISSION_GRANTED) {
                        getCurrentLocation()
                        return@Observer
                    }
                }
                // When Android says no rationale should be shown, the user is offered the settings
                // page instead.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),
                        Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    openExplanationDialog()
                }
            })

        viewModel.getImageClickListener().observe(viewLifecycleOwner, Observer {
            // The chooser is started from the activity, and the pick comes back with code 200 in
            // onActivityResult.
            CropImage.startPickImageActivity(requireActivity())
        })

        viewModel.getPhoneClickListener().observe(viewLifecycleOwner, Observer {
            val bundle = Bundle()
            // The phone number is edited on another screen opened with this flag. The local
            // receiver refreshes the fields when UPDATE_PHONE_NUMBER arrives.
            bundle.putBoolean("updatePhoneNo", true)
            currActivity?.perFormScreenNavigation(1, bundle)
        })

        viewModel.getSaveProfileClickListener().observe(viewLifecycleOwner, Observer {
            if(isAdded)Utils.hideKeyboard(requireContext(), binding.edittextUserName)
            isUpdateProfileClickedFromDialog = true
            // Unflagged fields go as null. For example, with only the name changed the call is
            // updateUserProfile(null, null, null, name, null).
            viewModel.updateUserProfile(
                if(isGenderChanged) viewModel.getGender() else null,
                if(isMaritalStatusChanged) viewModel.getMaritalStatus() else null,
                if(isDOBChanged) dob else null,
                if(isNameChanged) viewModel.getUserNameValue() else null,
                if(isLocationChanged) locationModel else null)
            // The picture is uploaded in a separate call, and only when an encoded string exists.
            if(isProfileChanged && !TextUtils.isEmpty(profilePicBase64)) viewModel.updateUserProfilePic(profilePicBase64)
        })

        binding.edittextUserName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateSaveButtonStatus()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        viewModel.getBirthdateClickListener().observe(viewLifecycleOwner, Observer {
            val dialog = DatePickerDialogFragment.newInstance()
            dialog.setTargetFragment(this, 204)
            // The dialog needs this fragment's manager, and its result comes back to
            // onActivityResult with code 204.
            val fm = fragmentManager ?: throw NullPointerException()
            dialog.show(fm , EditProfileDialogFragment.TAG)
        })

        viewModel.getUpdateProfileListener().observe(viewLifecycleOwner, Observer {
            when(it.status){
                ApiStatus.LOADING -> {
                    // LOADING shows the progress dialog. ERROR only hides it and keeps every flag,
                    // so a later Save sends the same fields again.
                    showProgressDialog("")
                }
                ApiStatus.SUCCESS ->{
                    dismissProgressDialog()
                    isGenderChanged = false
                    isLocationChanged = false
                    isDOBChanged = false
                    isMaritalStatusChanged = false
                    isNameChanged = false
                    updateSaveButtonStatus()
                    // Updates the user did not start, such as the automatic location save, stop
                    // here after resetting the flags.
                    if(!isUpdateProfileClickedFromDialog || !isAdded) return@Observer
                    LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent("UPDATE_PROFILE"))
                    isUpdateProfileClickedFromDialog = false
                    isDataChanged = false
                    Utils.hideKeyboard(requireContext(), binding.edittextUserName)
                    currActivity?.onBackPressed()
                }
                ApiStatus.ERROR ->{
                    dismissProgressDialog()
                }
            }
        })

        // This listener has no LOADING branch. If both the fields and the picture were sent,
        // whichever success arrives first while the user-save flag is set goes back and clears the
        // flag. The other success then only resets its own state.
        viewModel.getUpdateProfilePicListener().observe(viewLifecycleOwner, Observer {
            when(it.status){
                ApiStatus.SUCCESS -> {
                    // A success without a payload is ignored.
                    if(it.any == null) return@Observer
                    val  userProfileModel = it.any as UserProfileModel
                    if(isAdded)binding.imgProfilePic.setImageURI(userProfileModel.profilePic, requireContext())

                    val localBroadcastManager = if(isAdded) LocalBroadcastManager.getInstance(requireContext()) else null
                    // The new picture address goes out with UPDATE_PROFILE so other screens can
                    // show it.
                    localBroadcastManager!!.sendBroadcast(Intent("UPDATE_PROFILE").putExtra("profilePic", userProfileModel.profilePic))
                    isProfileChanged = false
                    profilePicBase64 = null
                    updateSaveButtonStatus()
                    if(!isUpdateProfileClickedFromDialog || !isAdded) return@Observer
                    isUpdateProfileClickedFromDialog = false
                    isDataChanged = false
                    Utils.hideKeyboard(requireContext(), binding.edittextUserName)
                    currActivity?.onBackPressed()
                }
                ApiStatus.ERROR ->{
                    dismissProgressDialog()
                }
                else -> {}
            }
        })
    }

    /**
     * Used both at start and when the phone number changes. It overwrites the name field with the
     * stored name, so an unsaved name edit is lost.
     */
    private fun updateUI() {
        viewModel.setUserNameValue(SharedPreferenceHelper.userName)
        binding.edittextUserName.setText(SharedPreferenceHelper.userName)
        // Puts the cursor after the last character. For a 4-character name, the selection is set
        // to 4.
        binding.edittextUserName.setSelection(binding.edittextUserName.text?.length ?: throw NullPointerException())
        viewModel.setGender(SharedPreferenceHelper.gender)
        viewModel.setMaritalStatus(SharedPreferenceHelper.maritalStatus)
        viewModel.setPhoneNo(SharedPreferenceHelper.getPhoneNumber())
        if(isAdded)binding.imgProfilePic.setImageURI(
            SharedPreferenceHelper.getProfilePic(),
            requireContext()
        )
        // The birthday is set only when a stored DOB is non-empty.
        if(!TextUtils.isEmpty(SharedPreferenceHelper.DOB))viewModel.setBirthday(SharedPreferenceHelper.DOB!!)
        viewModel.setLocationText(SharedPreferenceHelper.locality)

    }

    /**
     * Reports whether any field currently differs from its stored value, as last worked out by
     * updateSaveButtonStatus.
     */
    fun isInfoChange(): Boolean {
        return isDataChanged
    }

    /**
     * Only coarse location is checked, which is the same permission the rationale check in
     * setObserver uses.
     */
    fun isLocationPermissionGranted() = ContextCompat.checkSelfPermission(
        requireActivity(),
        Manifest.permission.ACCESS_COARSE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED

    fun showAlertDialog(){
        if(!isAdded) return
        // Yes saves through the same path as the Save button. No discards the edits, clears
        // isDataChanged and goes back.
        Utils.showAlertDialog(requireContext(), getString(R.string.save_change_text), getString(R.string.edit_profile_save_changes), getString(R.string.yes_text), getString(
            R.string.no_text),
            DialogInterface.OnClickListener { di, _ ->
                isUpdateProfileClickedFromDialog = true
                // call() fires the save event, so the Save observer in setObserver does the actual
                // update.
                viewModel.getSaveProfileClickListener().call()
                di?.dismiss()
            }
        ) { di, _ ->
            di?.dismiss()
            isDataChanged = false
            if(isAdded)Utils.hideKeyboard(requireContext(), binding.edittextUserName)
            currActivity?.onBackPressed()
        }
    }

    fun updateSaveButtonStatus() {
        // The status is rebuilt from scratch on every call: the flag is cleared and the button
        // disabled first, then each field that differs from the values in SharedPreferenceHelper
        // sets its change flag and enables the button again. The per-field change flags are set
        // here (the name's is cleared when it is cut below 3 characters) and reset after a
        // successful update.
        isDataChanged = false
        disableSaveButton()
        // The name is compared after trimming and must be at least 3 characters. For example, with
        // "abcd" stored, "ab" differs but is too short, so both flags are cleared and the button
        // stays disabled.
        if(viewModel.getUserNameValue() != null && viewModel.getUserNameValue().toString().trim() != SharedPreferenceHelper.userName){
            if((viewModel.getUserNameValue()?.length ?: throw NullPointerException()) >= 3){
                isDataChanged = true
                isNameChanged = true
                enableSaveButton()
            }else{
                isDataChanged = false
                isNameChanged = false
                disableSaveButton()
            }
        }
        // The comparison ignores case, so "Male" against stored "male" counts as unchanged.
        if(viewModel.getGender() != null && !(viewModel.getGender()?.equals(SharedPreferenceHelper.gender, true) ?: throw NullPointerException())){
            isDataChanged = true
            isGenderChanged = true
            enableSaveButton()
        }
        if(viewModel.getMaritalStatus() != null && !(viewModel.getMaritalStatus()?.equals(SharedPreferenceHelper.maritalStatus, true) ?: throw NullPointerException())){
            isMaritalStatusChanged = true
            isDataChanged = true
            enableSaveButton()
        }
        // Birthdays must match exactly as strings, with case and format both counting.
        if(viewModel.getDOB() != null && ! (viewModel.getDOB()?.equals(SharedPreferenceHelper.DOB) ?: throw NullPointerException())){
            isDOBChanged = true
            isDataChanged = true
            enableSaveButton()
        }
        // Location has no stored value to compare with, so only the flag set when a place was
        // chosen or detected matters.
        if(locationModel != null && isLocationChanged){
            isDataChanged = true
            enableSaveButton()
        }
        if(isProfileChanged){
            isDataChanged = true
            enableSaveButton()
        }

    }

    /**
     * Only UPDATE_PHONE_NUMBER is handled. It reloads every field from SharedPreferenceHelper, and
     * any other action is ignored.
     */
    inner class LocalBoradCastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "UPDATE_PHONE_NUMBER" -> {
                    updateUI()
                }
            }
        }

    }


}
