/*
 * Declares the single geocoder call on the map base URL; the reply is decoded straight into
 * MapLocationEntry, with no BaseEntity wrapper.
 */
package com.pelrara.smartime2.http;

import com.pelrara.smartime2.http.bean.MapLocationEntry;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MapApi {
    @GET("geocoder")
    Flowable<MapLocationEntry> getLocationAddress(@Query("output") String output, @Query("location") String location);
}
