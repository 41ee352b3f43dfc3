/*
 * Edits the postal address used for shipments, pre-filling it from the saved preference or, when
 * that is missing or invalid, from the loaded user profile. onCreate binds the views, fills the
 * fields, and attaches listeners that recompute the save button after every text edit or region
 * selection; initSecurity then sets the final field values. A click on the enabled button builds
 * an address from the form, validates it, stores it in preferences, tries to copy it into the
 * profile in the background and closes the screen.
 */
package com.cydabex.activities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import com.cydabex.R
import com.cydabex.beans.envios.DireccionPostal
import com.cydabex.library.databinding.ActivityEnvioDireccionBinding
import com.cydabex.utils.ToastHelper
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class EnvioDireccionActivity : BaseActivity() {

    private lateinit var binding: ActivityEnvioDireccionBinding
    private lateinit var regionAdapter: ArrayAdapter<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEnvioDireccionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Toolbar
        val toolbar = setupToolbar(getString(R.string.envio_direccion_title), null, true, binding.actionbarCustomviewCompartir.root)
        toolbar.findViewById<View>(R.id.rightImagen).visibility = View.GONE

        // The spinner's adapter comes from the layout and is cast to ArrayAdapter<String>;
        // getPosition and getItem below rely on that.
        regionAdapter = binding.region.adapter as ArrayAdapter<String>

        // These values are replaced by initSecurity at the end of onCreate, which swaps in profile
        // data when the saved address is not valid.
        val dir = preferencesService.direccionPostal
        if (dir != null) {
            binding.nombre.setText(dir.nombre)
            binding.address.setText(dir.direccion)
            binding.location.setText(dir.poblacion)
            binding.postalCode.setText(dir.codigoPostal)
            binding.region.setSelection(regionAdapter.getPosition(dir.provincia))
        }

        // Only afterTextChanged acts, so the button state follows every edit in the four text
        // fields.
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updateSaveButton()
        }

        binding.nombre.addTextChangedListener(textWatcher)
        binding.address.addTextChangedListener(textWatcher)
        binding.location.addTextChangedListener(textWatcher)
        binding.postalCode.addTextChangedListener(textWatcher)

        binding.region.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = updateSaveButton()
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Puts the spinner on its first entry, which isFormComplete treats as no choice, before
        // initSecurity picks the real position.
        binding.region.setSelection(0)

        initSecurity()
    }

    // Si la dirección guardada no es válida, se rellena con los datos del usuario
    private fun initSecurity() {
        val saved = preferencesService.direccionPostal
        // A null or invalid saved address is rebuilt from the profile, with "" for each missing
        // field; arguments follow the constructor order nombre, direccion, cp, poblacion,
        // provincia.
        val dir = if (saved == null || !saved.isValid) {
            val base = boletosService.baseUrl
            val u = base?.userInfo
            DireccionPostal(
                u?.nombreYApellidos ?: "",
                u?.direccion ?: "",
                u?.cp ?: "",
                u?.poblacion ?: "",
                u?.provincia ?: ""
            )
        } else {
            saved
        }

        binding.nombre.setText(dir.nombre)
        binding.address.setText(dir.direccion)
        binding.location.setText(dir.poblacion)
        binding.postalCode.setText(dir.codigoPostal)

        var regionPosition = regionAdapter.getPosition(dir.provincia)
        // getPosition gives -1 for a province not in the list, so that case falls back to the
        // first entry and the form stays incomplete until the user picks a region.
        if (regionPosition < 0) regionPosition = 0
        binding.region.setSelection(regionPosition)
    }

    private fun updateSaveButton() {
        // The button is never disabled; incomplete forms get a black background and a listener
        // that does nothing instead.
        if (isFormComplete) {
            binding.saveButton.setBackgroundResource(R.color.green_jugar_fondo)
            binding.saveButton.setOnClickListener {
                val dir = buildDireccionPostalFromForm()
                // The postal code is checked first so its error shows on that field with focus;
                // any other invalid address only gets a toast.
                if (!dir.isCpValid) {
                    binding.postalCode.error = "Código postal incorrecto"
                    binding.postalCode.requestFocus()
                } else if (!dir.isValid) {
                    ToastHelper.makeToast(this, "Dirección incorrecta", Toast.LENGTH_SHORT)?.show()
                } else {
                    // Preferences are written synchronously, the profile update only starts on a
                    // background thread, and finish runs without waiting for it.
                    preferencesService.saveDireccionPostal(dir)
                    saveUserAddress(dir)
                    finish()
                }
            }
        } else {
            binding.saveButton.setBackgroundResource(R.color.black)
            binding.saveButton.setOnClickListener(EmptyClickListener)
        }
    }

    // Solo actualiza el perfil si el nombre coincide y ningún campo ya rellenado difiere
    private fun saveUserAddress(dir: DireccionPostal) {
        val base = boletosService.baseUrl
        // Returns silently when no profile is loaded; the fields assigned later are set on the
        // result of copy().
        val user = base?.userInfo?.copy() ?: return

        // Fields are compared after trim, so "Ana " matches "Ana"; an empty profile field accepts
        // any form value, while a profile cp "28001" against a form "28002" stops the update.
        if (user.nombreYApellidos.trim() != dir.nombre.trim()) return
        if (!user.direccion.isNullOrEmpty() && user.direccion.trim() != dir.direccion.trim()) return
        if (!user.provincia.isNullOrEmpty() && user.provincia.trim() != dir.provincia.trim()) return
        if (!user.poblacion.isNullOrEmpty() && user.poblacion.trim() != dir.poblacion.trim()) return
        if (!user.cp.isNullOrEmpty() && user.cp.trim() != dir.codigoPostal.trim()) return

        // saveUserInfo runs on a new thread; a thrown error is swallowed, so the subscriber then
        // gets neither success nor error, and subscribe() passes no handlers.
        Single.create<Unit> { subscriber ->
            user.direccion = dir.direccion
            user.provincia = dir.provincia
            user.poblacion = dir.poblacion
            user.cp = dir.codigoPostal
            try {
                userService.saveUserInfo(user)
                subscriber.onSuccess(Unit)
            } catch (_: Throwable) {
            }
        }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    private fun buildDireccionPostalFromForm(): DireccionPostal {
        val nombre = binding.nombre.text.toString()
        val direccion = binding.address.text.toString()
        val cp = binding.postalCode.text.toString()
        val poblacion = binding.location.text.toString()
        // A null item from getItem becomes "".
        val provincia = regionAdapter.getItem(binding.region.selectedItemPosition) ?: ""
        return DireccionPostal(nombre, direccion, cp, poblacion, provincia)
    }

    // El primer elemento de la región no cuenta como selección
    private val isFormComplete: Boolean
        get() {
            if (binding.nombre.length() <= 0) return false
            if (binding.address.length() <= 0) return false
            if (binding.location.length() <= 0) return false
            if (binding.postalCode.length() <= 0) return false
            val selected = regionAdapter.getItem(binding.region.selectedItemPosition)
            // The comparison is by text, so any entry equal to the first one also counts as no
            // region.
            return selected != regionAdapter.getItem(0)
        }
}
