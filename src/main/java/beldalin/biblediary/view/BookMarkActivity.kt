/*
 * Shows bookmarks in a vertical list: initPrimaryFeatures gives the RecyclerView a
 * LinearLayoutManager, without which no rows are laid out, and attaches a BookMarksAdapter built
 * with no arguments, so the rows come from whatever the adapter itself supplies.
 */
package beldalin.biblediary.view

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import beldalin.biblediary.R
import beldalin.biblediary.adapter.BookMarksAdapter

class BookMarkActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_book_mark)

        initPrimaryFeatures()
    }

    override fun initPrimaryFeatures() {
        val bookMarkList = findViewById<RecyclerView>(R.id.recyclerBookmarks)
        bookMarkList.layoutManager = LinearLayoutManager(this)
        val bookmarksAdapter = BookMarksAdapter()
        findViewById<RecyclerView>(R.id.recyclerBookmarks).adapter = bookmarksAdapter


    }

}
