/*
 * Tracks the upload of a voucher file for the UI through two LiveData streams, one for the
 * voucher's state and one for alert dialogs. uploadVoucher hashes the file's bytes with SHA-256
 * and refuses any file whose hash is already in pendingHashes. Otherwise it records the hash,
 * posts UPLOADING and sends the file through UserService on the IO dispatcher. A successful upload
 * keeps the hash recorded, so the same content is rejected until reset. Each failure or
 * cancellation path calls releaseFile so the file can be tried again.
 */
package com.cydabex.uploadVouchers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cydabex.CydaBexApp
import com.cydabex.beans.AppAlertConfig
import com.cydabex.beans.VoucherItem
import com.cydabex.beans.VoucherUploadState
import com.cydabex.services.UserService
import com.cydabex.services.http.HttpException
import com.cydabex.services.http.RestOperationException
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.viewModel.ViewModelExceptionManagerService

import java.io.File
import java.io.FileNotFoundException
import java.security.MessageDigest
import java.util.Collections
import java.util.concurrent.CancellationException
import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VoucherViewModel @Inject constructor(
    private val userService: UserService,
    private val viewModelExceptionManagerService: ViewModelExceptionManagerService
) : ViewModel() {

    private val voucherLiveData = MutableLiveData<VoucherItem?>()
    private val alertLiveData = MutableLiveData<AppAlertConfig?>()
    // Hashes of files already sent or being sent, used to reject duplicates
    private val pendingHashes = Collections.synchronizedSet(mutableSetOf<String>())
    /**
     * Read inside the upload coroutine when it calls UserService, not at the moment uploadVoucher
     * is called.
     */
    private var transference = false
    /**
     * Holds only the most recently launched upload, and cancelUpload acts on this one.
     */
    private var uploadJob: Job? = null

    fun setTransference(isTransference: Boolean) {
        transference = isTransference
    }

    fun uploadVoucher(voucher: VoucherItem, email: String) {
        // Computed on the calling thread before anything is posted. It reads the whole file and
        // throws FileNotFoundException if the file cannot be opened.
        val hash = computeFileHash(voucher.file)
        // The key is a hash of the bytes, not the file name, so identical content under another
        // name or path is rejected too.
        if (pendingHashes.contains(hash)) {
            voucherLiveData.postValue(VoucherItem(voucher.name, voucher.file, VoucherUploadState.ERROR))
            val errorDuplicated = CydaBexApp.strings.withKey.bankTransfer.dialogs.errorDuplicated
            alertLiveData.postValue(
                AppAlertConfig(
                    appAlertTitle = errorDuplicated.title,
                    appAlertDescription = errorDuplicated.description
                )
            )
        } else {
            // Recorded before launching, so a second call for the same file made while this upload
            // is still running is rejected.
            pendingHashes.add(hash)
            voucherLiveData.postValue(VoucherItem(voucher.name, voucher.file, VoucherUploadState.UPLOADING))
            // postValue is used throughout because these updates come from an IO thread and are
            // delivered later on the main thread.
            uploadJob = viewModelScope.launch(Dispatchers.IO) {
                try {
                    userService.uploadVoucher(voucher.file, email, transference)
                    // The hash is not released on success, so the same content stays rejected
                    // until reset clears the set.
                    voucherLiveData.postValue(VoucherItem(voucher.name, voucher.file, VoucherUploadState.UPLOADED))
                } catch (e: CancellationException) {
                    // Cancellation only releases the hash; the CANCELED state is posted by
                    // cancelUpload itself.
                    LoggerService.logInfo(LOG_TAG, "Upload Voucher Job Cancelled")
                    releaseFile(voucher.file)
                } catch (e: RestOperationException) {
                    LoggerService.logError(LOG_TAG, "RestOperationException", e)
                    voucherLiveData.postValue(VoucherItem(voucher.name, voucher.file, VoucherUploadState.ERROR))
                    // The alert text comes from the failed operation itself rather than from the
                    // app's fixed strings.
                    alertLiveData.postValue(AppAlertConfig(e.restOperation.message, e.restOperation.subtitle))
                    releaseFile(voucher.file)
                } catch (e: HttpException) {
                    LoggerService.logError(LOG_TAG, "HttpException", e)
                    voucherLiveData.postValue(VoucherItem(voucher.name, voucher.file, VoucherUploadState.ERROR))
                    val errorGeneral = CydaBexApp.strings.withKey.bankTransfer.dialogs.errorGeneral
                    alertLiveData.postValue(
                        AppAlertConfig(
                            appAlertTitle = errorGeneral.title,
                            appAlertDescription = errorGeneral.description
                        )
                    )
                    releaseFile(voucher.file)
                } catch (e: Throwable) {
                    LoggerService.logError(LOG_TAG, "Voucher Upload Exception", e)
                    voucherLiveData.postValue(VoucherItem(voucher.name, voucher.file, VoucherUploadState.ERROR))
                    // Failures other than the two above are passed to the shared exception manager
                    // instead of producing a local alert.
                    viewModelExceptionManagerService.manageNetException(e)
                    releaseFile(voucher.file)
                }
            }
        }
    }

    fun cancelUpload() {
        uploadJob?.cancel()
        // Copies the last value already delivered on the main thread; if there is none, null is
        // posted.
        voucherLiveData.postValue(voucherLiveData.value?.copy(uploadState = VoucherUploadState.CANCELED))
    }

    fun getVoucherLiveData(): LiveData<VoucherItem?> {
        return voucherLiveData
    }

    fun getAlertLiveData(): LiveData<AppAlertConfig?> {
        return alertLiveData
    }

    /**
     * Rereads the file to rebuild its hash. If the file no longer exists, the error is logged and
     * the hash stays in the set.
     */
    fun releaseFile(file: File) {
        try {
            pendingHashes.remove(computeFileHash(file))
        } catch (e: FileNotFoundException) {
            LoggerService.logError(LOG_TAG, "File not found", e)
        }
    }

    /**
     * Reads 1024 bytes at a time, so memory use does not grow with file size. Each digest byte
     * becomes two lowercase hex digits, for example byte 10 gives "0a", so SHA-256's 32 bytes give
     * a 64-character string.
     */
    @Throws(FileNotFoundException::class)
    private fun computeFileHash(file: File, algorithm: String = "SHA-256"): String {
        val digest = MessageDigest.getInstance(algorithm)
        file.inputStream().use { fis ->
            val buffer = ByteArray(1024)
            var bytesRead: Int
            while (fis.read(buffer).also { bytesRead = it } != -1) {
                digest.update(buffer, 0, bytesRead)
            }
        }
        val hash = digest.digest()
        return hash.joinToString("") { "%02x".format(it) }
            .also { LoggerService.logInfo(LOG_TAG, "File hash: $it") }
    }

    companion object {
        private const val LOG_TAG = "VOUCHER_VIEW_MODEL"
    }

    /**
     * Posts the item as given, with no hashing or duplicate check.
     */
    fun publishVoucher(voucher: VoucherItem) {
        voucherLiveData.postValue(voucher)
    }

    /**
     * Clears both streams and forgets every hash, so files uploaded earlier can be sent again.
     */
    fun reset(){
        voucherLiveData.postValue(null)
        alertLiveData.postValue(null)
        pendingHashes.clear()
    }
}
