package com.evtetec.dmp.sgai.service

import com.evtetec.dmp.sgai.netlog.calladapter.InfoSingle
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Url

/** Fires an ad's tracking beacons: each beacon is a GET of its full url. */
internal interface BeaconService {
    @GET
    fun fireBeacon(@Url url: String): InfoSingle<ResponseBody>
}
