/*
 * Runs the start-up path: it registers the device's push token with the server, checks for a newer
 * release and then loads or skips the network splash before moving on to the main menu or
 * getAllBibleData. initPrimaryFeatures either reuses a token stored from an earlier server reply
 * or asks FirebaseInstanceId for one, and hands it to sendFCMTokenToServer. A successful reply
 * stores the returned token and compares versions. A newer server version shows a blocking update
 * dialog, and the other outcomes of the token request end in intentToSplash. All steps share the
 * sharedPreferences and editor set in initPrimaryFeatures, so that method must run first.
 */
package beldalin.biblediary.view

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import beldalin.biblediary.R
import beldalin.biblediary.api.Api
import beldalin.biblediary.model.splash.SplashModel
import beldalin.biblediary.utils.BibleUtils
import beldalin.biblediary.utils.BibleUtils.Companion.showSnackMessage
import beldalin.biblediary.utils.BibleUtils.Companion.toast
import beldalin.biblediary.utils.ConnectivityChecker
import beldalin.biblediary.utils.ConnectivityChecker.Companion.isInternetAvailable
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import beldalin.biblediary.model.notification.UpdateDeviceTokenResponse
import beldalin.biblediary.utils.AppConstants
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SplashActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        initPrimaryFeatures()
    }

    /**
     * The editor created here is the one every later write in this class goes through.
     */
    override fun initPrimaryFeatures() {
        sharedPreferences = getSharedPreferences("BibleSharedPref", Context.MODE_PRIVATE)
        editor = sharedPreferences.edit()

        // A non-empty stored server token skips the Firebase request entirely. Only when no token
        // is stored, or it is empty, does the else branch ask for a new one.
        if (!sharedPreferences.getString("FCMTokenFromServer", "")
                .equals("") && sharedPreferences.getString("FCMTokenFromServer", "") != null
        ) {

            val FCMTokenFromServer =
                sharedPreferences.getString("FCMTokenFromServer", "")
            Log.d("qwertyu", "FCM TOKEN 2" + FCMTokenFromServer)
            if (FCMTokenFromServer != null) {
                sendFCMTokenToServer(FCMTokenFromServer.toString())
            } else {
                val msg = getString(R.string.something_went_wrong)
                toast(this@SplashActivity, msg)
            }
        } else {
            // The request is asynchronous. The Task listener runs on the main thread once it
            // completes, after onCreate has already returned.
            val instance: FirebaseInstanceId = FirebaseInstanceId.getInstance()
            instance.instanceId
                .addOnCompleteListener(OnCompleteListener { task: Task<InstanceIdResult?> ->

                    Log.d("qwertyu", "FCM TOKEN 1" + task.isSuccessful)

                    // On failure nothing is sent to the server and the splash flow goes on
                    // without a token.
                    if (!task.isSuccessful) {
                        val msg = getString(R.string.something_went_wrong)
                        toast(this@SplashActivity, msg)
                        Log.e("Splash", "getInstanceId failed", task.exception)
                        intentToSplash()
                        return@OnCompleteListener
                    }
                    // If the result is null, toString turns it into the text "null", and that text
                    // is sent as the token.
                    val token = task.result?.token.toString()
                    sendFCMTokenToServer(token)
                    Log.d("Splash", token)
                })
        }
    }

    /**
     * fromFreshInstall decides whether a successful fetch leaves FreshInstall at 1 or moves it to
     * 2.
     */
    private fun getSplashData(fromFreshInstall: Boolean) {
        // Offline, no fetch is made and control goes straight to goToMainMenuActivity with 2000L.
        if (!ConnectivityChecker.isInternetAvailable(this)) {
            val msg = getString(R.string.no_internet)
            showSnackMessage(this@SplashActivity, msg, android.R.color.holo_red_dark)
            goToMainMenuActivity(this, 2000L)
            return
        }

        Api.getInstance().getSplash("swah").enqueue(object : Callback<SplashModel?> {
            override fun onResponse(
                call: Call<SplashModel?>,
                response: Response<SplashModel?>
            ) {
                // A null body, an unsuccessful body or onFailure only shows a snackbar, and no
                // navigation call is made from this callback.
                if (response.body() != null) {
                    if (response.body()!!.isSuccess) {
                        editor.putString("SplashImage", response.body()!!.data.image)
                        editor.putBoolean("IsSplashCached", true)
                        if (!fromFreshInstall) {
                            editor.putInt("FreshInstall", 2)
                        }
                        // commit writes synchronously, so the image and both flags are stored
                        // before getAllBibleData runs.
                        editor.commit()
                        val c: Calendar = Calendar.getInstance()
                        // The device's current date, formatted as year-month-day with dashes, is
                        // passed as the date argument.
                        val df = SimpleDateFormat("yyyy-MM-dd")
                        val formattedDate: String = df.format(c.time)
                        getAllBibleData(1,this@SplashActivity,formattedDate,false,true,AppConstants.NORMAL_FONT_SIZE)
                    } else {
                        showSnackMessage(
                            this@SplashActivity,
                            response.body()!!.message,
                            android.R.color.holo_red_dark
                        ).show()
                    }
                } else {
                    val msg = getString(R.string.something_went_wrong)
                    showSnackMessage(this@SplashActivity, msg, android.R.color.holo_red_dark).show()
                }
            }

            override fun onFailure(call: Call<SplashModel?>, t: Throwable) {
                val msg = getString(R.string.something_went_wrong)
                showSnackMessage(this@SplashActivity, msg, android.R.color.holo_red_dark).show()
            }
        })
    }

    /**
     * Reached only once the splash is cached and FreshInstall is no longer 1, so no network call
     * is made.
     */
    private fun getOfflineSplash() {
        goToMainMenuActivity(this,2000L)
    }


    /**
     * The server call is keyed by the Settings.Secure.ANDROID_ID value together with the token and
     * the fixed "swah" and "1" arguments. When offline, nothing is sent and the flow goes straight
     * to intentToSplash.
     */
    private fun sendFCMTokenToServer(token: String) {

        if (isInternetAvailable(this)) {
            val android_id = Settings.Secure.getString(
                this.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            val updateDeviceTokenModel = HashMap<String, String>()
            updateDeviceTokenModel["unique_id"] = android_id
            updateDeviceTokenModel["device_type"] = "1"

            Api.getInstance().updateFCMToken(
                android_id,
                token,
                "swah",
                "1"
            ).enqueue(object : Callback<UpdateDeviceTokenResponse?> {
                override fun onResponse(
                    call: Call<UpdateDeviceTokenResponse?>,
                    response: Response<UpdateDeviceTokenResponse?>
                ) {

                    if (response.body() != null) {
                        if (response.body()!!.isSuccess) {
                            // The server's copy of the token is saved, so the next launch takes
                            // the stored-token branch in initPrimaryFeatures. apply writes in the
                            // background.
                            editor.putString(
                                "FCMTokenFromServer",
                                response.body()?.data?.fcm_token
                            ).apply()

                            // Versions are compared as numbers with each part padded to two digits
                            // and the dots removed. "2020.16" becomes 202016.0 and "2021.1"
                            // 202101.0, and the server value is converted the same way. If either
                            // fails to parse, a toast is shown and the splash goes on.
                            val currentVersion: Float? =
                                "2020.16".split(".").joinToString("") { it.padStart(2, '0') }.toFloatOrNull()
                            // A missing android_swah becomes the text "null" through toString.
                            // That text does not parse, so the toast branch below is taken. A
                            // server value of "2021.3" gives 202103.0, which is above 202016.0, so
                            // the dialog shows. "2020.16" gives an equal value, and the flow goes
                            // on to intentToSplash.
                            val versionFromWeb: Float? =
                                response.body()?.android_swah.toString().split(".").joinToString("") { it.padStart(2, '0') }.toFloatOrNull()


                            if (currentVersion != null && versionFromWeb != null) {
                                Log.d("acerer", "currentVersion " + currentVersion)
                                Log.d("acerer", "versionFromWeb " + versionFromWeb)

                                if (currentVersion < versionFromWeb) {
                                    // New apk update available
                                    val builder = AlertDialog.Builder(this@SplashActivity)
                                    // The dialog is not cancelable and has only the Update button.
                                    // On this path intentToSplash is never called, so start-up
                                    // stops at the dialog.
                                    builder.setMessage("New APK update available")
                                        .setCancelable(false)
                                        .setNegativeButton(
                                            "Update",
                                            object : DialogInterface.OnClickListener {
                                                override fun onClick(di: DialogInterface, i: Int) {
                                                    // If no installed app handles the market: scheme,
                                                    // startActivity throws, and the catch opens the same
                                                    // store listing as a web page instead.
                                                    try {
                                                        val uri = Uri.parse(
                                                            "market://details?id=beldalin.biblediary.swahili"
                                                        )
                                                        val playStoreIntent =
                                                            Intent(Intent.ACTION_VIEW, uri)
                                                        startActivity(playStoreIntent)
                                                    } catch (exception: Exception) {
                                                        val uri =
                                                            Uri.parse("https://play.google.com/store/apps/details?id=beldalin.biblediary.swahili")
                                                        val webIntent =
                                                            Intent(Intent.ACTION_VIEW, uri)
                                                        startActivity(webIntent)
                                                    }

                                                    // The dialog is closed after either intent is
                                                    // started.
                                                    di.cancel()
                                                }
                                            })
                                    val alert = builder.create()
                                    alert.setTitle("Message")
                                    alert.show()

                                } else {
                                    intentToSplash()
                                }

                            } else {
                                // Something went wrong
                                val msg = getString(R.string.something_went_wrong)
                                toast(this@SplashActivity, msg)
                                intentToSplash()
                            }
                        } else {
                            val msg = getString(R.string.something_went_wrong)
                            toast(this@SplashActivity, msg)
                            intentToSplash()
                        }
                    } else {
                        val msg = getString(R.string.something_went_wrong)
                        toast(this@SplashActivity, msg)
                        intentToSplash()
                    }
                }

                override fun onFailure(call: Call<UpdateDeviceTokenResponse?>, t: Throwable) {
                    val msg = getString(R.string.something_went_wrong)
                    toast(this@SplashActivity, msg)
                    t.printStackTrace()
                    Log.e("updateTokenAPIError", t.message)
                    intentToSplash()

                }

            })
        } else {
            intentToSplash()
        }
    }

    /**
     * First launch: IsSplashCached is false, so FreshInstall is set to 1 and getSplashData(true)
     * leaves it at 1. Second launch: the splash is cached and FreshInstall is 1, so
     * getSplashData(false) sets it to 2. Later launches: cached with 2, so getOfflineSplash runs
     * without a fetch. A failed fetch changes neither flag, so the same branch is tried again on
     * the next launch.
     */
    internal fun intentToSplash() {
        if (sharedPreferences.getBoolean("IsSplashCached", false)) {
            // A missing FreshInstall value reads as 1, which triggers another fetch.
            if (sharedPreferences.getInt("FreshInstall", 1) == 1) {
                getSplashData(false)
            } else {
                getOfflineSplash()
            }
        } else {
            editor.putInt("FreshInstall", 1)
            editor.apply()
            getSplashData(true)
        }
    }

}
