package beldalin.biblediary.view

import beldalin.biblediary.model.bibleData.BibleDataResponse
import com.google.gson.reflect.TypeToken

/**
 * Gson type token for a list of [BibleDataResponse].
 */

class BibleDiaryOfflineBibleDataType : TypeToken<List<out BibleDataResponse>>() {
}
