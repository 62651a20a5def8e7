/*
 * Captures the generic type List<BibleDataResponse> so Gson can turn a JSON array into that list.
 */
package beldalin.biblediary.view.fragments

import beldalin.biblediary.model.bibleData.BibleDataResponse

import com.google.gson.reflect.TypeToken

class BibleDataListType : TypeToken<List<BibleDataResponse>>()
