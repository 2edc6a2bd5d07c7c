package com.pelrara.smartime2.http.bean;

/**
 * Reply of the map geocoder (MapApi.getLocationAddress); nothing reads its fields yet.
 */
public class MapLocationEntry {
}
