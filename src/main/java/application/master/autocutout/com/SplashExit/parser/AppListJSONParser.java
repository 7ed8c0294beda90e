/*
 * Fetches a JSON app list over HTTP with Volley and hands the parsed result to the calling
 * Context, which must implement AppListListener because every outcome casts it to that interface.
 * SelectAllApps builds the URL and queues a GET. On success it saves the raw response text under
 * exit_json or splash_json, copies privacy_link and ac_link into Globals, and turns the data array
 * into AppList objects through SetAppListPropertiesFromJSONArray. Every failure path reports a
 * null list instead, with the same isExit flag, so the listener can tell the two screens' requests
 * apart.
 */
package application.master.autocutout.com.SplashExit.parser;

import android.content.Context;
import android.util.Log;

import application.master.autocutout.com.SplashExit.Global.Globals;
import application.master.autocutout.com.SplashExit.modal.AppList;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppListJSONParser {
    /**
     * Reassigned from the context inside each callback; it carries nothing from one call to the
     * next.
     */
    AppListJSONParser.AppListListener objAppListListener;
    // One queue, with its dispatcher threads, serves every call.
    private static RequestQueue queue;


    public void SelectAllApps(final Context context, String strURL, final boolean isExit) {
        try {

            // Built lazily from the application context, so the shared queue does not keep the
            // first caller's activity alive.
            if (queue == null) {
                queue = Volley.newRequestQueue(context.getApplicationContext());
            }
            // The path segment sits between the base and the app id; with strURL "app_list" the
            // request goes to the base, then "app_list/", then the id.
            String url = Globals.strURL + strURL + "/" + Globals.APP_ID;
// prepare body

            JSONObject jsonBody = new JSONObject();


            // Volley delivers these callbacks on the main thread, so the listener may touch views
            // directly.
            JsonObjectRequest request = new JsonObjectRequest(com.android.volley.Request.Method.GET, url, jsonBody, new Response.Listener<JSONObject>() {
                @Override

                public void onResponse(JSONObject response) {


                    try {
                        Log.e("reponse v splash", response.toString());
                        if (response != null) {


                            // The raw text is saved before any field is read, so a response that
                            // later fails parsing is still stored.
                            if (isExit) {
                                Globals.setPrefString(context, "exit_json", response.toString());

                            } else {
                                Globals.setPrefString(context, "splash_json", response.toString());
                            }

                            // getString and getJSONArray throw when a key is missing, which lands
                            // in the catch below and reports a null list.
                            Globals.privacyPolicy = response.getString("privacy_link");
                            Globals.accountLink = response.getString("ac_link");
                            JSONArray jsonArray = response.getJSONArray("data");

                            if (jsonArray != null) {
                                objAppListListener = (AppListJSONParser.AppListListener) context;
                                objAppListListener.OnAppListReceived(SetAppListPropertiesFromJSONArray(jsonArray), isExit);
                            }


                        } else {
                            objAppListListener = (AppListJSONParser.AppListListener) context;
                            objAppListListener.OnAppListReceived(null, isExit);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                        objAppListListener = (AppListJSONParser.AppListListener) context;
                        objAppListListener.OnAppListReceived(null, isExit);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and HTTP errors end the same way as parse failures, with a null
                    // list.
                    Log.e("Error", "Error: " + error.getMessage());
                    objAppListListener = (AppListJSONParser.AppListListener) context;
                    objAppListListener.OnAppListReceived(null, isExit);
                }
            }
            );
            queue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
            objAppListListener = (AppListJSONParser.AppListListener) context;
            objAppListListener.OnAppListReceived(null, isExit);
        }
    }

    /**
     * Copies each entry's application_name, application_link and icon_link into a new AppList,
     * keeping array order. An empty array gives an empty list. If any entry lacks one of the keys,
     * the whole result is null rather than a partial list.
     */
    public ArrayList<AppList> SetAppListPropertiesFromJSONArray(JSONArray jsonArray) {

        ArrayList<AppList> myList = new ArrayList<AppList>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {

                AppList obj = new AppList();
                obj.setAppName(jsonArray.getJSONObject(i).getString("application_name"));
                obj.setAppUrl(jsonArray.getJSONObject(i).getString("application_link"));
                obj.setAppImage(jsonArray.getJSONObject(i).getString("icon_link"));
                myList.add(obj);
            }

            return myList;
        } catch (Exception ex) {
            return null;
        }

    }

    public interface AppListListener {
        public void OnAppListReceived(ArrayList<AppList> objList, boolean isExit);

    }
}
