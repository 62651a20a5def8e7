/*
 * Shows one app message fetched from the server and caches it in shared preferences so that later
 * visits read the stored copy. On opening, and on either font icon, the code checks the
 * IsMessageCached flag. If the flag is set, it parses MessageData and shows its text at the chosen
 * size. If not, it shows a notice and calls getMessage, which saves both keys on success. Nothing
 * here clears the flag, so from then on the stored copy is what every load shows.
 */
package beldalin.biblediary.view

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import beldalin.biblediary.R
import beldalin.biblediary.api.Api
import beldalin.biblediary.model.message.MessageModel
import beldalin.biblediary.model.message.MessageResponse
import beldalin.biblediary.utils.BibleUtils
import beldalin.biblediary.utils.ConnectivityChecker
import beldalin.biblediary.utils.AppConstants
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MessagesActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_messages)
        initPrimaryFeatures()
        findViewById<ImageView>(R.id.ivHome).setOnClickListener { goToMainMenuActivity(this) }
        // Both font icons repeat the startup logic with their own size. When there is no cache,
        // they start a fresh download at that size instead of resizing the current text.
        findViewById<ImageView>(R.id.ivSmallFont).setOnClickListener {
            if (sharedPreferences.getBoolean("IsMessageCached", false)) {
                // Each getOfflineMessage call reads and parses the stored JSON again, so this
                // check and the assignment below parse it up to three times.
                if (getOfflineMessage() != null && getOfflineMessage().text != null) {
                    findViewById<TextView>(R.id.tvMessage).textSize = AppConstants.NORMAL_FONT_SIZE
                    findViewById<TextView>(R.id.tvMessage).text = getOfflineMessage().text
                }
            } else {
                BibleUtils.showSnackMessage(this, "Hakuna ujumbe unaopatikana nje ya mkondo, ukijaribu mkondoni", android.R.color.holo_red_dark)
                getMessage(AppConstants.NORMAL_FONT_SIZE)
            }
        }
        findViewById<ImageView>(R.id.ivLargeFont).setOnClickListener {
            if (sharedPreferences.getBoolean("IsMessageCached", false)) {
                if (getOfflineMessage() != null && getOfflineMessage().text != null) {
                    findViewById<TextView>(R.id.tvMessage).textSize = AppConstants.LARGE_FONT_SIZE
                    findViewById<TextView>(R.id.tvMessage).text = getOfflineMessage().text
                }
            } else {
                BibleUtils.showSnackMessage(this, "Hakuna ujumbe unaopatikana nje ya mkondo, ukijaribu mkondoni", android.R.color.holo_red_dark)
                getMessage(AppConstants.LARGE_FONT_SIZE)
            }
        }

        findViewById<View>(R.id.includeMessages).let { setRibbonColor(it) }

        if (sharedPreferences.getBoolean("IsMessageCached", false)) {
            if (getOfflineMessage() != null && getOfflineMessage().text != null) {
                findViewById<TextView>(R.id.tvMessage).textSize = AppConstants.NORMAL_FONT_SIZE
                findViewById<TextView>(R.id.tvMessage).text = getOfflineMessage().text
            }
        } else {
            BibleUtils.showSnackMessage(this, "Hakuna ujumbe unaopatikana nje ya mkondo, ukijaribu mkondoni", android.R.color.holo_red_dark)
            getMessage(AppConstants.NORMAL_FONT_SIZE)
        }
    }

    /**
     * editor must exist before getMessage can save a reply, which is why onCreate calls this
     * before any fetch.
     */
    override fun initPrimaryFeatures() {
        sharedPreferences = getSharedPreferences("BibleSharedPref", MODE_PRIVATE)
        editor = sharedPreferences.edit()
    }

    /**
     * The callback captures fontSize and applies it only when the reply arrives, so the text
     * changes size and content together.
     */
    private fun getMessage(fontSize: Float){
        if (!ConnectivityChecker.isInternetAvailable(this)) {
            BibleUtils.showSnackMessage(this, resources.getString(R.string.no_internet), android.R.color.holo_red_dark).show()
        } else {
            findViewById<ProgressBar>(R.id.progressMessage).visibility = View.VISIBLE
            // The request is queued instead of run inline. The callbacks below fire later on the
            // main thread, where they update the views directly.
            Api.getInstance().getAppMessage("swah").enqueue(object : Callback<MessageModel?> {
                override fun onResponse(call: Call<MessageModel?>, response: Response<MessageModel?>) {
                    findViewById<ProgressBar>(R.id.progressMessage).visibility = View.GONE
                    // A missing body shows a generic error, and a body with isSuccess false shows
                    // the server's own message; neither case caches anything.
                    if (response.body() != null) {
                        if (response.body()!!.isSuccess) {
                            findViewById<TextView>(R.id.tvMessage).textSize = fontSize
                            findViewById<TextView>(R.id.tvMessage).text = response.body()!!.messageResponse.text

                            val gson  = Gson()
                            // Only messageResponse is stored, as JSON, which is the shape
                            // getOfflineMessage parses back into MessageResponse.
                            val fullMsg = gson.toJson(response.body()!!.messageResponse) //Converting Model Class to String
                            Log.e("fullMsg", fullMsg)

                            // The message and the flag go into one synchronous commit, so the flag
                            // is set only together with the data it points to.
                            editor.putString("MessageData", fullMsg)
                            editor.putBoolean("IsMessageCached", true)
                            editor.commit()

                        }
                        else BibleUtils.showSnackMessage(this@MessagesActivity, response.body()!!.message, android.R.color.holo_red_dark).show()
                    } else BibleUtils.showSnackMessage(this@MessagesActivity, getString(R.string.something_went_wrong), android.R.color.holo_red_dark).show()
                }

                // On failure the spinner is hidden and a message shown. The text and cache stay as
                // they were.
                override fun onFailure(call: Call<MessageModel?>, t: Throwable) {
                    findViewById<ProgressBar>(R.id.progressMessage).visibility = View.GONE
                    BibleUtils.showSnackMessage(this@MessagesActivity, getString(R.string.something_went_wrong), android.R.color.holo_red_dark).show()
                    t.printStackTrace()
                }
            })
        }
    }

    /**
     * Reads the JSON that getMessage saved and parses it with Gson. Callers check IsMessageCached
     * first, and that flag is set only alongside MessageData.
     */
    private fun getOfflineMessage(): MessageResponse {
        val off = sharedPreferences.getString("MessageData", "").toString()
        Log.e("off", off)
        val gson  = Gson()
        return gson.fromJson(off, MessageResponse::class.java)
    }
}
