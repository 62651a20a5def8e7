/*
 * Calls each Api method with language "swah" against the backend that AppHost serves, and checks
 * that responses are parsed into their model fields. Each body is read with a blocking execute().
 * One test walks the successful calls in turn. The other checks that rejected requests still
 * arrive as a body with isSuccess false, plus status and message.
 */
package beldalin.biblediary

import beldalin.biblediary.api.Api
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiMethodsTest {
    /**
     * Lazy, so Api.getInstance() is first called inside a test, after setUp has run AppHost.reset.
     */
    private val api by lazy { Api.getInstance() }

    @Before
    fun setUp() = AppHost.reset()

    @Test
    fun everyCallReturnsTheBackendsDataMappedIntoItsModel() {
        val splash = api.getSplash("swah").execute().body()!!
        assertTrue(splash.isSuccess)
        assertEquals("swah", splash.data.language)

        val diary = api.getAllBibleData("swah").execute().body()!!.bibleDataResponse
        assertEquals(6, diary.size)
        assertEquals("2026-12-16", diary[0].date)
        assertEquals("purple", diary[0].ribbonColor)
        assertNull(diary[1].secondReadingText)

        val day = api.getBibleByDate("swah", "2026-12-25").execute().body()!!.bibleDataResponse.single()
        assertEquals("white", day.ribbonColor)
        assertEquals("Kuzaliwa kwa Bwana", day.saintOfTheDay)

        val patron = api.getPatron("swah").execute().body()!!.data!!
        assertEquals("Mt. Yosefu", patron.patron_name)
        // The image comes back as a full URL under the running backend's base URL, so the expected
        // value is built from AppHost.backend rather than a fixed host.
        assertEquals(AppHost.backend.baseUrl() + "images/patron.png", patron.patron_image)

        assertTrue(api.getAppMessage("swah").execute().body()!!.messageResponse.text!!.startsWith("Karibu"))

        val types = api.getAllPrayerTypes("swah").execute().body()!!.prayerTypesResponse
        assertEquals(8, types.size)
        assertEquals("Novena", types[7].name)

        val prayers = api.getAllPrayers("swah").execute().body()!!.allPrayersModel
        assertEquals("Baba Yetu", prayers[0].title)

        val daily = api.getPrayerByType("swah", 2).execute().body()!!.prayerByTypeResponse
        // Type 2 selects exactly two prayers, and they are compared in the order served.
        assertEquals(listOf("Sala ya Asubuhi", "Sala ya Jioni"), daily.map { it.title })

        val device = api.updateFCMToken("device-1", "token-1", "swah", "1").execute().body()!!
        assertEquals("token-1", device.data.fcm_token)
        assertEquals("device-1", device.data.unique_id)
        assertEquals("2020.16", device.android_swah)
    }

    @Test
    fun aBadRequestsStatusZeroAndMessageReachTheCaller() {
        // A non-null body means the call came back with a success status. The rejection is carried
        // in the body's isSuccess, status and message fields.
        val noDay = api.getBibleByDate("swah", "1999-01-01").execute().body()!!
        assertFalse(noDay.isSuccess)
        assertEquals(0, noDay.status)
        assertTrue(noDay.message.contains("1999-01-01"))

        val noType = api.getPrayerByType("swah", 99).execute().body()!!
        assertFalse(noType.isSuccess)

        // An empty fcm_token is refused, and the server's message names both required fields.
        val noToken = api.updateFCMToken("device-1", "", "swah", "1").execute().body()!!
        assertFalse(noToken.isSuccess)
        assertEquals("unique_id and fcm_token are required", noToken.message)
    }
}
