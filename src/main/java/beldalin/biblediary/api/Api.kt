/*
 * Builds one Retrofit client for the backend when the companion object first initializes, using
 * Moshi for JSON, and getInstance hands every caller that same ApiMethods implementation.
 */
package beldalin.biblediary.api

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class Api {

    companion object {

        private var apiMethods: ApiMethods

        init {
            val httpLoggingInterceptor = HttpLoggingInterceptor()
            // BODY level logs the full request and response bodies along with their headers.
            httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            val okHttpClient = OkHttpClient().newBuilder().addInterceptor(httpLoggingInterceptor).build()
            apiMethods = Retrofit.Builder()
                .baseUrl(ApiEndPoints.BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(MoshiConverterFactory.create())
                .build().create(ApiMethods::class.java)
        }

        fun getInstance(): ApiMethods {
            return apiMethods
        }
    }
}
