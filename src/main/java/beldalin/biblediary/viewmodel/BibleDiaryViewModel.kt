/*
 * Fetches the Bible data list from the remote API, exposes it as LiveData, and shows snackbar
 * messages when offline or on error. getBibleData checks connectivity first. When online, it swaps
 * in a fresh MutableLiveData, launches a coroutine that enqueues an asynchronous Retrofit call,
 * and returns that LiveData at once. The callback fills the LiveData later, and only when a
 * non-null response reports success. Callers must observe the instance each call returns, because
 * the next online call replaces the field.
 */
package beldalin.biblediary.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import beldalin.biblediary.R
import beldalin.biblediary.api.Api
import beldalin.biblediary.model.bibleData.BibleDataModel
import beldalin.biblediary.model.bibleData.BibleDataResponse
import beldalin.biblediary.utils.BibleUtils
import beldalin.biblediary.utils.ConnectivityChecker

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BibleDiaryViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Holds the most recent LiveData handed out. It is reassigned on every call made while online.
     */
    private var bibleDataModel = MutableLiveData<List<BibleDataResponse>>()

    fun getBibleData(activity: Activity, context: Context): MutableLiveData<List<BibleDataResponse>> {
        if (!ConnectivityChecker.isInternetAvailable(context)) {
            BibleUtils.showSnackMessage(activity, context.getString(R.string.no_internet),
                    R.color.colorPrimaryDark)
        } else {
            // A new instance is created here, so observers of an earlier returned LiveData get no
            // values from this request.
            bibleDataModel = MutableLiveData()
            viewModelScope.launch(Dispatchers.IO) {
                Api.getInstance().getAllBibleData("swah").enqueue(object : Callback<BibleDataModel> {
                    override fun onResponse(call: Call<BibleDataModel>, response: Response<BibleDataModel>) {
                        val model = response.body()
                        // A null body, which Retrofit gives for non-2xx responses, leaves the
                        // LiveData unset and shows no message.
                        if (model != null) {
                            if (model.isSuccess) {
                                bibleDataModel.value = model.bibleDataResponse
                                BibleUtils.toast(activity, "aaaaaa")
                                BibleUtils.showSnackMessage(activity, model.message,
                                        android.R.color.holo_red_dark)
                            } else {
                                BibleUtils.showSnackMessage(activity, model.message,
                                        R.color.colorPrimaryDark)
                            }
                        }
                    }

                    // On a network failure the LiveData stays unset and a message is shown.
                    override fun onFailure(call: Call<BibleDataModel>, t: Throwable) {
                        BibleUtils.showSnackMessage(activity, context.getString(R.string.something_went_wrong),
                                android.R.color.holo_red_dark).show()
                        t.printStackTrace()
                    }
                })
            }
        }
        // Returns before the response arrives. When offline, the previous instance comes back
        // unchanged with whatever value it already held.
        return bibleDataModel
    }
}
