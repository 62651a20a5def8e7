/*
 * Shows one patron entry (name, date, text and picture) and lets the reader switch between normal
 * and large text. When the "IsPatronCached" flag is set in the "BibleSharedPref" preferences, the
 * entry is read from a JSON copy stored there. Otherwise it is fetched with Api.getPatron("swah"),
 * and a successful reply is shown and then saved as that JSON copy with the flag set. Start-up,
 * the small-font tap and the large-font tap all use this check-cache-then-fetch logic and differ
 * only in the size they pass.
 */
package beldalin.biblediary.view

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import beldalin.biblediary.R
import beldalin.biblediary.api.Api
import beldalin.biblediary.model.patron.PatronModel
import beldalin.biblediary.model.patron.PatronResponse
import beldalin.biblediary.utils.BibleUtils
import beldalin.biblediary.utils.ConnectivityChecker
import beldalin.biblediary.utils.AppConstants
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_patron.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PatronActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_patron)
        // This must run before the listeners and the cache check below, because they all read
        // sharedPreferences and getPatron writes through editor.
        initPrimaryFeatures()

        ivHome.setOnClickListener {
            goToMainMenuActivity(this)
        }

        ivSmallFont.setOnClickListener {
            // The flag is the only check for a cached copy. When it is false, the reader is told
            // and a network fetch starts, which fills the cache if it succeeds.
            if (sharedPreferences.getBoolean("IsPatronCached", false)) {
                // Each getOfflinePatron() call reads and parses the stored JSON again, so this
                // block parses it five times.
                if (getOfflinePatron() != null) {
                    setPatronContentSize(AppConstants.NORMAL_FONT_SIZE)
                    tvPatronName.text = getOfflinePatron().patron_name
                    tvPatronDOB.text = getOfflinePatron().patron_date
                    tvPatronContent.text = getOfflinePatron().patron_text
                    Glide.with(ivPatronPic.context)
                        .load(getOfflinePatron().patron_image)
                        .into(ivPatronPic)
                }
            } else {
                BibleUtils.showSnackMessage(
                    this,
                    "Hakuna data ya Patron ya mkondoni inayopatikana, ikijaribu mkondoni",
                    android.R.color.holo_red_dark
                )
                // On success getPatron applies this size and saves the cache, so later taps take
                // the offline branch instead.
                getPatron(AppConstants.NORMAL_FONT_SIZE)
            }
        }

        ivLargeFont.setOnClickListener {
            if (sharedPreferences.getBoolean("IsPatronCached", false)) {
                if (getOfflinePatron() != null) {
                    // This is the same offline path as the small-font button with only the size
                    // changed, so the cached entry is redrawn at the large size without a network
                    // call.
                    setPatronContentSize(AppConstants.LARGE_FONT_SIZE)
                    tvPatronName.text = getOfflinePatron().patron_name
                    tvPatronDOB.text = getOfflinePatron().patron_date
                    tvPatronContent.text = getOfflinePatron().patron_text
                    Glide.with(ivPatronPic.context)
                        .load(getOfflinePatron().patron_image)
                        .into(ivPatronPic)
                }
            } else {
                BibleUtils.showSnackMessage(
                    this,
                    "Hakuna data ya Patron ya mkondoni inayopatikana, ikijaribu mkondoni",
                    android.R.color.holo_red_dark
                )
                getPatron(AppConstants.LARGE_FONT_SIZE)
            }
        }

        // The ribbon colour is applied to the included layout whose id is includePatron.
        val include: View = findViewById(R.id.includePatron)
        setRibbonColor(include)

        // On start-up the cached entry is shown at normal size. Unlike the button paths, this
        // image load uses DiskCacheStrategy.DATA, so Glide keeps the fetched source bytes on disk.
        if (sharedPreferences.getBoolean("IsPatronCached", false)) {
            if (getOfflinePatron() != null) {
                setPatronContentSize(AppConstants.NORMAL_FONT_SIZE)
                tvPatronName.text = getOfflinePatron().patron_name
                tvPatronDOB.text = getOfflinePatron().patron_date
                tvPatronContent.text = getOfflinePatron().patron_text
                Glide.with(ivPatronPic.context)
                    .load(getOfflinePatron().patron_image)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(ivPatronPic)
            }
        } else {
            BibleUtils.showSnackMessage(this, getString(R.string.nobiblediarydatamessg), android.R.color.holo_red_dark)
            getPatron(AppConstants.NORMAL_FONT_SIZE)
        }
    }

    override fun initPrimaryFeatures() {
        // The preference file name and the keys "IsPatronCached" and "PatronData" must match
        // between the writer (getPatron) and the readers.
        sharedPreferences = getSharedPreferences("BibleSharedPref", Context.MODE_PRIVATE)
        editor = sharedPreferences.edit()
    }

    /**
     * When ConnectivityChecker reports no connection, this only shows a message. Otherwise it
     * shows progressPatron and enqueues the call, and both callbacks hide the spinner again.
     */
    private fun getPatron(fontSize: Float) {
        if (ConnectivityChecker.isInternetAvailable(this)) {
            progressPatron.visibility = View.VISIBLE
            // enqueue runs the request in the background, and Retrofit on Android delivers the
            // callbacks on the main thread, so they can update views directly.
            Api.getInstance().getPatron("swah").enqueue(object : Callback<PatronModel> {
                override fun onResponse(call: Call<PatronModel>, response: Response<PatronModel>) {
                    progressPatron.visibility = View.GONE
                    // A null body, which Retrofit returns for non-2xx responses, goes to the run
                    // block and shows the generic error.
                    response.body()?.let { body ->
                        if (body.isSuccess) {
                            // The size is applied only on success, so a failed fetch leaves the
                            // text at its earlier size.
                            setPatronContentSize(fontSize)

                            tvPatronName.text = body.data?.patron_name
                            tvPatronDOB.text = body.data?.patron_date
                            tvPatronContent.text = body.data?.patron_text
                            Glide.with(ivPatronPic.context)
                                .load(body.data?.patron_image)
                                .into(ivPatronPic)

                            // Cache the patron so it can be shown offline
                            val gson = Gson()
                            // getOfflinePatron later parses this JSON as a PatronResponse, so the
                            // fields it reads must keep the same JSON names in both classes.
                            val json = gson.toJson(body.data)
                            editor.putString("PatronData", json)
                            editor.putBoolean("IsPatronCached", true)
                            // commit() writes synchronously, so the data and the flag are stored
                            // together before the callback returns.
                            editor.commit()
                        } else {
                            // When isSuccess is false, the server's own message is shown to the
                            // reader.
                            BibleUtils.showSnackMessage(
                                this@PatronActivity,
                                body.message,
                                android.R.color.holo_red_dark
                            ).show()
                        }
                    } ?: run {
                        BibleUtils.showSnackMessage(
                            this@PatronActivity,
                            getString(R.string.something_went_wrong),
                            android.R.color.holo_red_dark
                        ).show()
                    }
                }

                override fun onFailure(call: Call<PatronModel>, t: Throwable) {
                    progressPatron.visibility = View.GONE
                    BibleUtils.showSnackMessage(
                        this@PatronActivity,
                        getString(R.string.something_went_wrong),
                        android.R.color.holo_red_dark
                    ).show()
                    t.printStackTrace()
                }
            })
        } else {
            BibleUtils.showSnackMessage(this, getString(R.string.no_internet), android.R.color.holo_red_dark).show()
        }
    }

    /**
     * This reads "PatronData" with an empty default. Every caller first checks "IsPatronCached",
     * which is set only after getPatron has stored the JSON.
     */
    private fun getOfflinePatron(): PatronResponse {
        val gson = Gson()
        val json = sharedPreferences.getString("PatronData", "")
        Log.e("offlinePatron", json)
        return gson.fromJson(json, PatronResponse::class.java)
    }

    /**
     * All three text views get the same size, and the picture is not affected.
     */
    private fun setPatronContentSize(fontSize: Float) {
        tvPatronName.textSize = fontSize
        tvPatronDOB.textSize = fontSize
        tvPatronContent.textSize = fontSize
    }

}
