// Stand-in for the AMap search SDK (com.amap.api.services): a geocoding result, which the project
// never asks for.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
