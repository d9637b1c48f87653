package com.evtetec.dmp.sgai.service

import com.evtetec.dmp.sgai.netlog.calladapter.InfoSingle
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/** The SGAI ad service: each call goes to the url that the ad session names. */
internal interface AdService {

    /** Asks the pod service at [url] for the pod of a VOD break. */
    @POST
    fun getPod(@Url url: String, @Body request: PodRequest): InfoSingle<PodResponse>

    /** Asks the pod service at [url] for the pod of a live avail. */
    @POST
    fun getPod(@Url url: String, @Body request: LivePodRequest): InfoSingle<PodResponse>

    /** Tells the stream at [url] that one program's avail ended and the next one's began. */
    @POST
    fun programRollover(@Url url: String, @Body request: ProgramRolloverRequest): InfoSingle<ResponseBody>
}
