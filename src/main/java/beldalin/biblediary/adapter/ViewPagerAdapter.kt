/*
 * Builds one ViewPager page per BibleData entry, showing its title, reference and content rendered
 * from HTML at the given font size. Each page also gets a play/stop button that drives the shared
 * TextToSpeech engine and a share button that opens a send chooser. instantiateItem inflates the
 * page, adds it to the container and returns the view itself as the page key. isViewFromObject
 * compares against that key and destroyItem removes it. Playback state is one isBiblePlaying flag
 * shared by all pages, so while it is set, a tap on any page's button takes the stop branch.
 */
package beldalin.biblediary.adapter

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import beldalin.biblediary.R
import beldalin.biblediary.model.splash.BibleData
import beldalin.biblediary.utils.BibleUtils

class ViewPagerAdapter(val context: Activity,
                       val bibleResponse: ArrayList<BibleData>,
                       val textToSpeech: TextToSpeech,
                       val fontSize: Float) : PagerAdapter() {
    /**
     * The three codes below are what checkValue returns.
     */
    val invalidData = 0
    val validData = 1
    val invalidTitle = 2
    private var isBiblePlaying = false

    /**
     * Returns the same list the adapter reads, so changes to it need notifyDataSetChanged before
     * the pager sees them.
     */
    fun getArrayList() = bibleResponse

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        return bibleResponse.size
    }

    override fun instantiateItem(parent: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_bible_diary, parent, false)

        // _titleData must not be null here, because the `!!` throws on null; an empty title hides
        // the title view.
        if (bibleResponse[position]._titleData!!.isEmpty()) {
            view.findViewById<TextView>(R.id.titletextview).visibility = View.GONE
        } else {

            Log.d("qwertyui", bibleResponse[position].referenceData)
            // FROM_HTML_MODE_COMPACT exists only from API 24 (N), so older devices use the
            // single-argument fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                view.findViewById<TextView>(R.id.titletextview).text = Html.fromHtml(bibleResponse[position]._titleData, Html.FROM_HTML_MODE_COMPACT)
            } else {
                view.findViewById<TextView>(R.id.titletextview).text = Html.fromHtml(bibleResponse[position]._titleData)

            }
        }
        view.findViewById<TextView>(R.id.titletextview).textSize = fontSize

        view.findViewById<TextView>(R.id.textview21).textSize = fontSize

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) view.findViewById<TextView>(R.id.textView20).text = Html.fromHtml(bibleResponse[position].referenceData, Html.FROM_HTML_MODE_COMPACT) else view.findViewById<TextView>(R.id.textView20).text = Html.fromHtml(bibleResponse[position].referenceData)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) view.findViewById<TextView>(R.id.textview21).text = Html.fromHtml(bibleResponse[position].content, Html.FROM_HTML_MODE_COMPACT) else view.findViewById<TextView>(R.id.textview21).text = Html.fromHtml(bibleResponse[position].content)

        view.findViewById<ImageView>(R.id.ivPlayStop).setOnClickListener {
            // With an empty title and empty content, the joined text is a single space, which
            // trims to empty and shows the dialog.
            val text = StringBuilder().append(bibleResponse[position]._titleData).append(" ").append(bibleResponse[position].content.toString()).toString()

            // The dialog does not return early; the content check below is what keeps speech from
            // starting on empty content.
            if (text.trim().isEmpty()) {
                val builder = AlertDialog.Builder(context)
                builder.setMessage("No data available to Play").setCancelable(false).setNegativeButton("OK") { dialog, which -> dialog.cancel() }
                val d = builder.create()
                d.setTitle("Message")
                d.show()
            }
            if (!isBiblePlaying) {

                // A title with no content is never spoken.
                if (bibleResponse[position].content != null && bibleResponse[position].content != "") {

                    // The flag and icon switch before the engine confirms, so a second tap can
                    // stop playback even before onStart arrives.
                    isBiblePlaying = true
                    view.findViewById<ImageView>(R.id.ivPlayStop).setImageDrawable(context.resources.getDrawable(R.drawable.ic_sound_stop_icon))

                    // QUEUE_FLUSH drops anything already speaking or queued; the fixed utterance
                    // id is what the progress callbacks receive.
                    val speechStatus = textToSpeech.speak(
                            StringBuilder().append(bibleResponse[position]._titleData)
                                    .append(" ").append(bibleResponse[position].content).toString(), TextToSpeech.QUEUE_FLUSH,
                            null, "BibleDiary")
                    if (speechStatus == TextToSpeech.ERROR) {
                        Log.e("TTS", "Error in converting Text to Speech!")
                        BibleUtils.showSnackMessage(context, "Error in converting Text to Speech!", android.R.color.holo_red_dark).show()
                    } else if (speechStatus == TextToSpeech.SUCCESS) {
                        // onStart and onDone keep the flag and the icon in step with the engine's
                        // actual playback. The engine calls them on its own thread, so the views
                        // change on the UI thread.
                        textToSpeech.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                            override fun onStart(utteranceId: String) = context.runOnUiThread { // speak start
                                isBiblePlaying = true
                                view.findViewById<ImageView>(R.id.ivPlayStop).setImageDrawable(context.resources.getDrawable(R.drawable.ic_sound_stop_icon))
                                BibleUtils.showSnackMessage(context, "Playing", android.R.color.holo_green_light).show()
                            }

                            override fun onDone(utteranceId: String) = context.runOnUiThread { //speak finish
                                isBiblePlaying = false
                                view.findViewById<ImageView>(R.id.ivPlayStop).setImageDrawable(context.resources.getDrawable(R.drawable.ic_sound_play_icon))
                            }

                            // Errors are only logged, and the flag and icon are left as they are.
                            override fun onError(utteranceId: String) {
                                Log.e("ErrorPlayingBible", utteranceId)
                            }
                        })
                    }
                }
            } else {
                isBiblePlaying = false
                // Speaking an empty string with QUEUE_FLUSH interrupts the current utterance,
                // which stops playback.
                textToSpeech.speak("", TextToSpeech.QUEUE_FLUSH, null)
                view.findViewById<ImageView>(R.id.ivPlayStop).setImageDrawable(context.resources.getDrawable(R.drawable.ic_sound_play_icon))
            }
        }
        // Shares a fixed invitation text, not the verse shown on this page.
        view.findViewById<ImageView>(R.id.ivSharePrayer).setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_SUBJECT, "Bible Diary")
                intent.putExtra(Intent.EXTRA_TEXT, StringBuilder().append("Install Bible Diary for your daily reading ").append("https://play.google.com/store/apps/details?id=beldalin.biblediary").toString())
                context.startActivity(Intent.createChooser(intent, "Share Bible Diary via"))
            }
        })

        // PagerAdapter leaves adding the page to the container to instantiateItem.
        parent.addView(view)
        return view
    }

    /**
     * Both null gives invalidData (0); a null or blank title gives invalidTitle, e.g. ("text", "
     * ") returns 2; otherwise it gives validData. A null textData with a non-blank title also
     * counts as valid.
     */
    private fun checkValue(textData: String?, textTitle: String?): Int {
        return if (textData == null && textTitle == null) {
            invalidData
        } else if (textTitle == null || textTitle.isBlank() || textTitle == "" || textTitle == " ") {
            invalidTitle
        } else {
            validData
        }
    }

    /**
     * The key is the page view returned by instantiateItem, so the cast to View holds.
     */
    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }
}
