/*
 * Reverse-geocodes a Location into a one-line address string shown in a LocationTextView.
 * updateAddress is the entry point: a null location clears the text, and otherwise
 * shouldStartGeocode looks at the task bound to the view's tag and either keeps it, when the
 * coordinates are the same, or cancels it. A new ReverseGeocodeTask is then tagged on the view and
 * run on the thread pool. Its doInBackground calls geocode, which tries the platform Geocoder and
 * falls back to the Google Geocoding HTTP API. onPostExecute formats the first address, or the raw
 * coordinates, and posts the text to the view and its listener.
 */
package com.zalrira.pharo.android.util.location.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import appcontext.AppContextHolder;
import com.zalrira.pharo.android.RemoteConfig;
import com.zalrira.pharo.android.util.LocaleUtils;
import com.zalrira.pharo.android.util.Logger;
import com.zalrira.pharo.android.widget.LocationTextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import network.RetrofitApiClient;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Performs reverse geocoding.<br/>
 * Use #Geocoder (android.location.Geocoder) if it is present, otherwise use Google Geocoding API.
 */

public class AddressResolver  {
    private static final String LOG_TAG = "GeocoderDownloader";
    /**
     * One HTTP client, built from the RetrofitApiClient defaults, is shared by every request this
     * class makes.
     */
    private static final OkHttpClient httpClient = RetrofitApiClient.defaultClientBuilder().build();

    /**
     * The class has no instance fields, but ReverseGeocodeTask is an inner class and needs an
     * enclosing instance to call geocode, so callers go through this shared object.
     */
    public static AddressResolver INSTANCE = new AddressResolver();


    /**
     * Check if new location is different from location the task is already working
     *
     * @param newLocation   the location to check
     * @param textView      the location text view
     * @return <code>true</code> when the new location is different
     */
    private static boolean shouldStartGeocode(Location newLocation, LocationTextView textView) {
        ReverseGeocodeTask geocodeTask = getTaskFromView(textView);
        if (geocodeTask != null) {
            final Location lastLocation = geocodeTask.getLocation();
            // If location has not changed, do not start a new task
            if (lastLocation == null || !isSameLocation(lastLocation, newLocation)) {
                geocodeTask.cancel(true);
            } else {
                // The coordinates are identical, so the task already running will deliver the text
                // for this location and no second request is made.
                return false;
            }
        }
        return true;
    }

    /**
     * Uses exact double comparison, so 45.0 and 45.0000001 count as different and start a new
     * geocode.
     */
    private static boolean isSameLocation(Location prevLocation, Location newLocation) {
        return prevLocation.getLatitude() == newLocation.getLatitude() &&
                prevLocation.getLongitude() == newLocation.getLongitude();
    }


    /**
     * Returns null when the view is null, when its tag is not a TaskHolder, or when the weakly
     * held task has been collected; in each case shouldStartGeocode lets a new task start.
     */
    private static ReverseGeocodeTask getTaskFromView(LocationTextView textView) {
        if (textView != null) {
            final Object tag = textView.getTag();
            if (tag instanceof TaskHolder) {
                return ((TaskHolder) tag).getTask();
            }
        }
        return null;
    }

    /**
     * Returns the response body as a string, or "" on any failure; an empty string then fails JSON
     * parsing in geocodeWithGoogle, which is caught there and yields null.
     */
    private String fetchUrl(String url)  {
        String result = "";

        try{
            Request.Builder requestBuilder = new Request.Builder()
                    .url(url)
                    .get();

            Call call = httpClient.newCall(requestBuilder.build());

            // execute() blocks until the response arrives, so this must run off the main thread,
            // as it does inside doInBackground.
            result = call.execute().body().string();

        } catch(Exception e){
            // the API key is kept out of the log
            Logger.errorWithCause(LOG_TAG, "Error during executing call to "+url.replaceAll("key=[^&]*", "key=***"),  e);
        }

        return result;

    }

    /**
     * Builds one Address from the first result only and returns it in a one-element list, or
     * returns null when there are no results or when fetching or parsing fails.
     */
    private ArrayList<Address> geocodeWithGoogle(Location location) {
        AppContextHolder.getContext();
        String apiKey = RemoteConfig.Keys.googleApiKey;

        // The app locale's language is sent so that the API returns localized names, and the
        // Address is created with the same locale.
        String language = LocaleUtils.getLocale().getLanguage();
        // Coordinates use Double's string form, for example latlng=45.4642,9.19.
        String url = "https://maps.googleapis.com/maps/api/geocode/json?key="+apiKey+"&latlng=" + location.getLatitude() + "," +location.getLongitude() + "&sensor=false&language="+language;

        ArrayList<Address> addrList = null;
        try{

            JSONObject jo = new JSONObject(fetchUrl(url));

            addrList = null;
            // If "results" is missing, get throws, and the catch below returns null.
            JSONArray resultsList = (JSONArray)jo.get("results");
            if (resultsList!=null && resultsList.length()>0){

                Address addr = new Address(LocaleUtils.getLocale());
                JSONObject result = resultsList.getJSONObject(0);

                if (result.has("address_components")){

                    JSONArray addressComponentsList = result.getJSONArray("address_components");


                    // A component can carry several types, and each one is matched; for example,
                    // types ["locality","political"] sets the locality and ignores "political".
                    for (int j=0; j<addressComponentsList.length();j++){
                        JSONObject addrComponent = addressComponentsList.getJSONObject(j);
                        if (addrComponent.has("types")){
                            JSONArray typesList = addrComponent.getJSONArray("types");
                            for (int k=0;k<typesList.length();k++){
                                // For route, street number, locality and level-3 area, long_name
                                // is preferred and short_name is used only when long_name is
                                // absent.
                                if (typesList.getString(k).equalsIgnoreCase("route")){
                                    if (addrComponent.has("long_name")) {
                                        addr.setThoroughfare(addrComponent.getString("long_name"));
                                    }else if (addrComponent.has("short_name")) {
                                        addr.setThoroughfare(addrComponent.getString("short_name"));
                                    }
                                }else if (typesList.getString(k).equalsIgnoreCase("street_number")){
                                    if (addrComponent.has("long_name")) {
                                        addr.setSubThoroughfare(addrComponent.getString("long_name"));
                                    }else if (addrComponent.has("short_name")) {
                                        addr.setSubThoroughfare(addrComponent.getString("short_name"));
                                    }
                                }else if (typesList.getString(k).equalsIgnoreCase("country")){
                                    // Country fills two fields independently: the name from
                                    // long_name and the code from short_name.
                                    if (addrComponent.has("long_name")) {
                                        addr.setCountryName(addrComponent.getString("long_name"));
                                    }
                                    if (addrComponent.has("short_name")) {
                                        addr.setCountryCode (addrComponent.getString("short_name"));
                                    }
                                }else if (typesList.getString(k).equalsIgnoreCase("locality")){
                                    if (addrComponent.has("long_name")) {
                                        addr.setLocality (addrComponent.getString("long_name"));
                                    }else if (addrComponent.has("short_name")) {
                                        addr.setLocality(addrComponent.getString("short_name"));
                                    }
                                }else if (typesList.getString(k).equalsIgnoreCase("administrative_area_level_3")){
                                    if (addrComponent.has("long_name")) {
                                        addr.setSubAdminArea (addrComponent.getString("long_name"));
                                    }else if (addrComponent.has("short_name")) {
                                        addr.setSubAdminArea(addrComponent.getString("short_name"));
                                    }
                                }

                            }
                        }

                    }

                }

                // If geometry or its location object is missing, latitude and longitude stay unset
                // on the Address; only a missing lat or lng falls back to the queried location.
                if (result.has("geometry")){
                    JSONObject geometry =result.getJSONObject("geometry");
                    if (geometry.has("location")){
                        JSONObject locationObj = geometry.getJSONObject("location");
                        if (locationObj.has("lat")){
                            // getString returns the numeric value as text, which parseDouble turns
                            // back into a double.
                            addr.setLatitude(Double.parseDouble(locationObj.getString("lat")));
                        }else{
                            addr.setLatitude(location.getLatitude());
                        }

                        if (locationObj.has("lng")){
                            addr.setLongitude(Double.parseDouble(locationObj.getString("lng")));
                        }else{
                            addr.setLongitude(location.getLongitude());
                        }
                    }


                }


                addrList = new ArrayList<Address>();
                addrList.add(addr);
            }

        }catch (Exception ex){
            // the API key is kept out of the log
            Logger.errorWithCause(LOG_TAG, "Error during parse response from "+url.replaceAll("key=[^&]*", "key=***"), ex);
        }

        return addrList;
    }

    /**
     * The platform Geocoder is used first; a null or empty result, or any exception from it, falls
     * through to the HTTP API.
     */
    private ArrayList<Address> geocode(Location loc){
        Context context = AppContextHolder.getContext();
        if (Geocoder.isPresent()) {
            try {
                Locale locale = LocaleUtils.getLocale();
                // Asks for at most one result, which is all that onPostExecute uses.
                List<Address> list = new Geocoder(context, locale).getFromLocation(loc.getLatitude(), loc.getLongitude(), 1);

                if (list != null && list.size() > 0) {
                    return (ArrayList<Address>) list;
                }
            } catch (Exception ex) {
                Logger.exception(LOG_TAG, ex);
            }

        }

        return geocodeWithGoogle(loc);
    }

    public static AddressResolver getInstance(){
        return INSTANCE;
    }

    /**
     * Must be called on the main thread, because it changes the view and starts an AsyncTask.
     */
    public void updateAddress(Location location, LocationTextView locationTextView) {
        if (location==null){
            locationTextView.setText("");
            return;
        }

        if (shouldStartGeocode(location, locationTextView)) {
            ReverseGeocodeTask textViewWorkerTask = new ReverseGeocodeTask(locationTextView);
            // The tag is set before execution, so a later call for the same view finds this task
            // and can compare or cancel it.
            locationTextView.setTag(new TaskHolder(textViewWorkerTask));
            // The thread pool executor lets tasks for several views run in parallel instead of
            // queuing on AsyncTask's serial executor.
            textViewWorkerTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, location);
        }
    }

    /**
     * Async task to reverse geocode location
     */
    class ReverseGeocodeTask extends AsyncTask<Location, Void, ArrayList<Address>> {
        /**
         * Held weakly so that a pending geocode does not keep a discarded view alive; if the view
         * is collected, the result is dropped.
         */
        private final WeakReference<LocationTextView> viewRef;
        /**
         * Written on the background thread in doInBackground; read by shouldStartGeocode to
         * compare locations and by onPostExecute for the coordinate fallback.
         */
        private Location lastLocation;

        public ReverseGeocodeTask(LocationTextView textView) {
            viewRef = new WeakReference<LocationTextView>(textView);
        }

        @Override
        protected ArrayList<Address> doInBackground(Location... locations) {
            //reverse geocode location
            lastLocation = locations[0];
            return geocode(lastLocation);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(final ArrayList<Address> addresses) {
            // A cancelled result is treated like an empty one and falls back to the coordinates.
            ArrayList<Address> computedAddressList = isCancelled()? null : addresses;
            if (viewRef != null) {
                if (viewRef.get() != null) {
                    // Parts are joined with separators only when something precedes them; for
                    // example, "Via Roma", "10", "20100" and "Milano" give "Via Roma, 10 - 20100
                    // Milano". geocodeWithGoogle never sets a postal code.
                    final StringBuilder sb = new StringBuilder();
                    final LocationTextView view = viewRef.get();
                    if (computedAddressList != null && computedAddressList.size() > 0) {
                        Address addr = computedAddressList.get(0);
                        if (!TextUtils.isEmpty(addr.getThoroughfare())) {
                            sb.append(addr.getThoroughfare());
                        }
                        if (!TextUtils.isEmpty(addr.getSubThoroughfare())) {
                            if (sb.length() > 0) {
                                sb.append(", ");
                            }
                            sb.append(addr.getSubThoroughfare());
                        }
                        if (!TextUtils.isEmpty(addr.getPostalCode())) {
                            if (sb.length() > 0) {
                                sb.append(" - ");
                            }
                            sb.append(addr.getPostalCode());
                        }
                        if (!TextUtils.isEmpty(addr.getLocality())) {
                            if (sb.length() > 0) {
                                sb.append(" ");
                            }
                            sb.append(addr.getLocality());
                        }
                    } else {
                        // With no address, the text is the raw coordinates, for example "45.4642,
                        // 9.19"; it is empty if doInBackground never stored a location.
                        if (lastLocation!=null) {
                            sb.append(String.valueOf(lastLocation.getLatitude()));
                            sb.append(", ");
                            sb.append(String.valueOf(lastLocation.getLongitude()));
                        }
                    }
                    // The view is made visible, and its listener receives exactly the text that
                    // was set.
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setVisibility(View.VISIBLE);
                            view.setText(sb.toString());
                            LocationTextView.GeocodeListener listener = view.getOnGeocodeListener();
                            if (listener != null) {
                                listener.onGeocoded(sb.toString());
                            }
                        }
                    });
                }
            }
        }

        /**
         * Used by shouldStartGeocode to decide whether this task already covers a new location.
         */
        Location getLocation() {
            return lastLocation;
        }
    }

    /**
     * Holds a weak reference to the task bound to a view
     */
    static class TaskHolder {
        private final WeakReference<ReverseGeocodeTask> taskRef;

        public TaskHolder(ReverseGeocodeTask task) {
            taskRef = new WeakReference<>(task);
        }

        public ReverseGeocodeTask getTask() {
            return taskRef.get();
        }
    }

}
