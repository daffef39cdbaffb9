/*
 * Runs geocoding requests on the worker thread of GeocodingIntentService: reverse lookup from a
 * Location, or forward lookup from a place name. handleRequest stores the request's location and
 * name in fields, then calls geocodeLocation or geocodeName, which read those fields. Each tries
 * the platform Geocoder first and falls back to the Google Maps Geocoding web API over a shared
 * OkHttp client. The JSON results are mapped into android.location.Address objects. Results go
 * back wrapped in a GeocodeResult, and for typed reverse lookups the first address is also posted
 * on the EventBus as a GeocodeEvent.
 */
package com.zalrira.pharo.android.util.location.geocoder;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;

import com.zalrira.pharo.android.RemoteConfig;
import com.zalrira.pharo.android.util.LocaleUtils;
import com.zalrira.pharo.android.util.Logger;
import com.pelvaren.core.events.EventBus;

import events.GeocodeEvent;
import network.RetrofitApiClient;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class GeocoderService extends GeocodingIntentService {

  /**
   * handleRequest compares the request action from the base service against these two values; any
   * other action yields a result with no addresses set here.
   */
  public static final String ACTION_GET_FROM_LOCATION = "GeocoderService.Action.GetFromLocation";
  public static final String ACTION_GET_FROM_LOCATION_NAME = "GeocoderService.Action.GetFromLocationName";
  public static final String ROUTE = "route";
  public static final String STREET_NUMBER = "street_number";
  public static final String LOCALITY = "locality";
  public static final String COUNTRY = "country";
  public static final String ADMIN_AREA_LEVEL_3 = "administrative_area_level_3";
  public static final String BA_OGFL_KEY = "ba_ogfl";
  public static final String BA_OGFLN_KEY = "ba_ogfln";
  public static final String BBP_A_KEY = "bbp_a";
  public static final String BBP_AL_KEY = "bbp_al";
  /**
   * Bundle keys under which handleRequest expects the Location, the place name and an optional int
   * type.
   */
  public static final String EX_LOCATION_KEY = "ex_l";
  public static final String EX_LOCATION_NAME_KEY = "ex_ln";
  public static final String EX_TYPE_KEY = "ex_t";
  /**
   * Caps forward lookups on both the Geocoder and web paths; reverse lookups ask for only one
   * address.
   */
  private static final int MAX_RESULTS = 5;
  private final String tag = "GeocoderService";
  /**
   * One client is shared by every instance of the service, so connections and settings are reused.
   */
  private static final OkHttpClient CLIENT = RetrofitApiClient.defaultClientBuilder().build();

  /**
   * Set by handleRequest before any lookup; geocodeLocation and geocodeName read these fields, so
   * calling them directly needs the fields set first.
   */
  private Location location;
  private String locationName;

  private String fetchUrl(String address) {
    // Stays empty on any failure, including a non-2xx response body or an IO error; the caller's
    // JSON parse of an empty string then throws and its lookup returns null.
    String data = "";
    try {
      Request.Builder urlBuilder = new Request.Builder().url(address).get();
      // A blocking call, which is acceptable here because the service handles intents on its
      // worker thread.
      Response response = CLIENT.newCall(urlBuilder.build()).execute();
      data = response.body().string();
    } catch (Exception e) {
      Logger.errorWithCause(tag, "Error during executing call to " + address, e);
    }
    return data;
  }

  /**
   * Call google geocoding service and try to get addresses for the location name
   */
  private List<Address> geocodeNameWithService() {
    Address address;
    JSONObject jsonObject;
    JSONArray resultJsonArray = null;
    JSONObject addressComponentJsonObject;
    JSONArray addressComponentTypesJsonArray;

    List<Address> geocodedNames = null;

    String KEY = RemoteConfig.GoogleMaps.API_KEY; // Google Maps API key
    String addressName, key, uri;
    try {
      // URL-encodes the name so spaces and symbols survive in the query: "Main St 5" becomes
      // "Main+St+5".
      addressName = URLEncoder.encode(locationName, "UTF-8");
      key = URLEncoder.encode("|", "UTF-8");
    } catch (UnsupportedEncodingException e) {
      Logger.errorWithCause(tag, e.getMessage(), e);
      return null;
    }

    String language = LocaleUtils.getLocale().getLanguage();
    // The app locale's language is passed so the service returns names in that language.
    uri = "https://maps.googleapis.com/maps/api/geocode/json?key=" + KEY + "&address=" + addressName + "&language=" + language;

    //geocoding of address
    String data = fetchUrl(uri);

    try {
      jsonObject = new JSONObject(data);

      //gets access to "results" object
      resultJsonArray = (JSONArray) jsonObject.get("results");


      if (resultJsonArray != null) {

        // At most MAX_RESULTS entries are turned into addresses: 8 results give 5 addresses, and 0
        // results skip the loop.
        for (int size = 0; size < Math.min(MAX_RESULTS, resultJsonArray.length()); size++) {
          jsonObject = resultJsonArray.getJSONObject(size);
          address = new Address(LocaleUtils.getLocale());

          // Get the all the Address Components, such as, city name, country, etc...
          if (jsonObject.has("address_components")) {
            addressComponentTypesJsonArray = jsonObject.getJSONArray("address_components");
            for (int j = 0; j < addressComponentTypesJsonArray.length(); j++) {
              addressComponentJsonObject = addressComponentTypesJsonArray.getJSONObject(j);
              if (jsonObject.has("types")) {
                JSONArray typesArray = addressComponentJsonObject.getJSONArray("types");
                for (int k = 0; k < typesArray.length(); k++) {
                  // Types are matched without regard to case, long_name is preferred with
                  // short_name as fallback, and a component listing several types is tested
                  // against each one.
                  if (typesArray.getString(k).equalsIgnoreCase(ROUTE)) {
                    if (addressComponentJsonObject.has("long_name"))
                      address.setThoroughfare((addressComponentJsonObject.getString("long_name")));
                    else if (addressComponentJsonObject.has("short_name"))
                      address.setThoroughfare(addressComponentJsonObject.getString("short_name"));
                  } else if (typesArray.getString(k).equalsIgnoreCase(STREET_NUMBER)) {
                    if (addressComponentJsonObject.has("long_name"))
                      address.setSubThoroughfare((addressComponentJsonObject.getString("long_name")));
                    else if (addressComponentJsonObject.has("short_name"))
                      address.setSubThoroughfare(addressComponentJsonObject.getString("short_name"));
                  } else if (typesArray.getString(k).equalsIgnoreCase(LOCALITY)) {
                    if (addressComponentJsonObject.has("long_name"))
                      address.setLocality(addressComponentJsonObject.getString("long_name"));
                    else if (addressComponentJsonObject.has("short_name"))
                      address.setLocality(addressComponentJsonObject.getString("short_name"));
                  } else if (typesArray.getString(k).equalsIgnoreCase(ADMIN_AREA_LEVEL_3)) {
                    if (addressComponentJsonObject.has("long_name"))
                      address.setSubAdminArea(addressComponentJsonObject.getString("long_name"));
                    else if (addressComponentJsonObject.has("short_name"))
                      address.setSubAdminArea(addressComponentJsonObject.getString("short_name"));
                  }
                }
              }
            }
          }

          if (jsonObject.has("geometry")) {
            jsonObject = jsonObject.getJSONObject("geometry");
            if (jsonObject.has("location")) {
              jsonObject = jsonObject.getJSONObject("location");
              if (jsonObject.has("lat")) {
                // Coordinates are read as strings and parsed to double; a missing lat or lng falls
                // back to the request's Location.
                address.setLatitude(Double.parseDouble(jsonObject.getString("lat")));
              } else
                address.setLatitude(location.getLatitude());
              if (jsonObject.has("lng")) {
                address.setLongitude(Double.parseDouble(jsonObject.getString("lng")));
              } else
                address.setLongitude(location.getLongitude());
            }
          }

          // The list is created only on the first add, so a response with no results returns null,
          // not an empty list.
          if (geocodedNames == null)
            geocodedNames = new ArrayList<>();

          geocodedNames.add(address);
        }
      }
    } catch (Exception e) {
      // An exception inside the loop keeps the addresses added before it, while a failure before
      // the loop, such as unparseable data, returns null.
      Logger.errorWithCause(tag, "error_no_location_from_service", e);
    }
    return geocodedNames;
  }

  /**
   * Call google geocoding service and try to get address for coordinates
   */
  private List<Address> reverseGeocodeWithService() {
    Address address;
    JSONObject jsonObject;
    JSONArray resultJsonArray = null;
    JSONObject addressComponentJsonObject;
    JSONArray addressComponentTypesJsonArray;

    List<Address> addresses = null;

    String KEY = RemoteConfig.GoogleMaps.API_KEY; // Google Maps API key
    String language = LocaleUtils.getLocale().getLanguage();
    // Builds latlng as "lat,lng" from the stored Location, for example latlng=45.5,9.2.
    String uri = "https://maps.googleapis.com/maps/api/geocode/json?key=" + KEY + "&latlng=" + location.getLatitude() + "," + location.getLongitude() + "&sensor=false&language=" + language;

    //reverse geocoding of coordinates
    String data = fetchUrl(uri);

    try {
      jsonObject = new JSONObject(data);

      //gets access to "results" object
      resultJsonArray = (JSONArray) jsonObject.get("results");


      // Only the first result is mapped, into a single Address.
      if (resultJsonArray != null && resultJsonArray.length() > 0) {
        address = new Address(LocaleUtils.getLocale());
        jsonObject = resultJsonArray.getJSONObject(0);
        // Get the first Address Components, such as, city name, country, etc...
        if (jsonObject.has("address_components")) {
          addressComponentTypesJsonArray = jsonObject.getJSONArray("address_components");
          for (int j = 0; j < addressComponentTypesJsonArray.length(); j++) {
            addressComponentJsonObject = addressComponentTypesJsonArray.getJSONObject(j);
            if (jsonObject.has("types")) {
              JSONArray typesArray = addressComponentJsonObject.getJSONArray("types");
              for (int k = 0; k < typesArray.length(); k++) {
                if (typesArray.getString(k).equalsIgnoreCase(ROUTE)) {
                  if (addressComponentJsonObject.has("long_name"))
                    address.setThoroughfare((addressComponentJsonObject.getString("long_name")));
                  else if (addressComponentJsonObject.has("short_name"))
                    address.setThoroughfare(addressComponentJsonObject.getString("short_name"));
                } else if (typesArray.getString(k).equalsIgnoreCase(STREET_NUMBER)) {
                  if (addressComponentJsonObject.has("long_name"))
                    address.setSubThoroughfare((addressComponentJsonObject.getString("long_name")));
                  else if (addressComponentJsonObject.has("short_name"))
                    address.setSubThoroughfare(addressComponentJsonObject.getString("short_name"));
                } else if (typesArray.getString(k).equalsIgnoreCase(COUNTRY)) {
                  // Unlike the other types, a country sets both fields independently: long_name as
                  // the country name and short_name as the country code.
                  if (addressComponentJsonObject.has("long_name"))
                    address.setCountryName(addressComponentJsonObject.getString("long_name"));
                  if (addressComponentJsonObject.has("short_name"))
                    address.setCountryCode(addressComponentJsonObject.getString("short_name"));
                } else if (typesArray.getString(k).equalsIgnoreCase(LOCALITY)) {
                  if (addressComponentJsonObject.has("long_name"))
                    address.setLocality(addressComponentJsonObject.getString("long_name"));
                  else if (addressComponentJsonObject.has("short_name"))
                    address.setLocality(addressComponentJsonObject.getString("short_name"));
                } else if (typesArray.getString(k).equalsIgnoreCase(ADMIN_AREA_LEVEL_3)) {
                  if (addressComponentJsonObject.has("long_name"))
                    address.setSubAdminArea(addressComponentJsonObject.getString("long_name"));
                  else if (addressComponentJsonObject.has("short_name"))
                    address.setSubAdminArea(addressComponentJsonObject.getString("short_name"));
                }
              }
            }
          }
        }

        if (jsonObject.has("geometry")) {
          jsonObject = jsonObject.getJSONObject("geometry");
          if (jsonObject.has("location")) {
            jsonObject = jsonObject.getJSONObject("location");
            if (jsonObject.has("lat")) {
              address.setLatitude(Double.parseDouble(jsonObject.getString("lat")));
            } else
              address.setLatitude(location.getLatitude());
            if (jsonObject.has("lng")) {
              address.setLongitude(Double.parseDouble(jsonObject.getString("lng")));
            } else
              address.setLongitude(location.getLongitude());
          }
        }

        // Gives a one-element list on success; without results or on an error before this point,
        // null is returned.
        addresses = new ArrayList<>();
        addresses.add(address);
      }
    } catch (Exception e) {
      Logger.errorWithCause(tag, "error_no_location_from_service", e);
    }
    return addresses;
  }

  @Override
  public Parcelable handleRequest(String action, Bundle requestParams) {
    GeocodeResult geocodeResult = new GeocodeResult();
    if (requestParams != null) {
      if (ACTION_GET_FROM_LOCATION.equals(action)) {
        // The Location must be in the params, because the lookup dereferences it for coordinates.
        location = requestParams.getParcelable(EX_LOCATION_KEY);

        geocodeResult.setAddresses(geocodeLocation());
        // Uses -1 as the absent marker, so a type stored as -1 is treated as missing and no event
        // is posted.
        if (requestParams.getInt(EX_TYPE_KEY, -1) != -1) {
          int type = requestParams.getInt(EX_TYPE_KEY);
          // The event is posted even when nothing was found, carrying a null address in that case.
          Address firstAddress = geocodeResult.getAddresses() != null && geocodeResult.getAddresses().size() > 0 ? geocodeResult.getAddresses().get(0) : null;
          EventBus.post(new GeocodeEvent(firstAddress, type));
        }
      } else if (ACTION_GET_FROM_LOCATION_NAME.equals(action)) {
        // The name lookup also reads the Location, because web results without coordinates fall
        // back to it.
        location = requestParams.getParcelable(EX_LOCATION_KEY);
        locationName = requestParams.getString(EX_LOCATION_NAME_KEY);
        geocodeResult.setAddresses(geocodeName());
      }
    } else {
      Logger.error(tag, "Request params must *NOT* be null.");
      // Returning null makes the base service send no reply broadcast.
      return null;
    }
    return geocodeResult;
  }

  /**
   * Use Geocoder for getting information for the current location,
   * falling back to the web service.
   */
  public List<Address> geocodeLocation() {
    List<Address> geocoded = null;
    if (Geocoder.isPresent()) {
      try {
        Locale locale = LocaleUtils.getLocale();
        Geocoder geocoder = new Geocoder(this, locale);
        // Asks the platform Geocoder for one address; when Geocoder.isPresent() is false, the web
        // service is used straight away.
        geocoded = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        // An empty list becomes null so that the web fallback below runs.
        geocoded = (geocoded != null && geocoded.size() > 0) ? geocoded : null;
      } catch (Exception e) {
        Logger.errorWithCause(tag, "error_no_location_from_service", e);
      }
    }

    if (geocoded != null) return geocoded;

    return reverseGeocodeWithService();
  }

  /**
   * Use geocoder to find location details by given locationName string,
   * falling back to the web service.
   */
  public List<Address> geocodeName() {
    List<Address> geocoded = null;
    if (Geocoder.isPresent()) {
      try {
        Locale locale = LocaleUtils.getLocale();
        Geocoder geocoder = new Geocoder(this, locale);
        // No empty-list check follows, so an empty list from Geocoder is returned as is; the web
        // service is tried only after an exception or a null result.
        geocoded = geocoder.getFromLocationName(locationName, MAX_RESULTS);
      } catch (Exception e) {
        Logger.errorWithCause(tag, "error_no_location_from_service", e);
        geocoded = null;
      }
    }

    if (geocoded != null) return geocoded;

    return geocodeNameWithService();
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface ActionType{}
}
