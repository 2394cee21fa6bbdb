/*
 * Builds the navigation menu on a background thread: execute receives URLs, and doInBackground
 * hands them to buildMenu, which puts a home entry first and appends categories fetched by an HTTP
 * POST to the first URL. The JSON reply is narrowed with the "entries" key and mapped to
 * ChannelProgramme objects by Gson. On the main thread, onPreExecute reports progress 0 and
 * onPostExecute passes the list, or null after an unexpected failure, to listener.
 */
package com.calrenix.app;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.calrenix.app.json.ChannelProgramme;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class MenuLoader extends AsyncTask {

    /**
     * Must be assigned before execute: onPreExecute, onPostExecute and onProgressUpdate call it
     * without a null check.
     */
    public MenuLoadListener listener = null;

    /**
     * Yields an empty list, never null, on a non-200 status, a network error or a parse failure,
     * logging the cause; once the body stream is opened it is closed in finally.
     */
    private List<ChannelProgramme> fetchMenuItems(String url) {
        try {
            // instantiates a client
            HttpClient httpClient = new DefaultHttpClient();

            // makes POST request
            HttpResponse response = httpClient.execute(new HttpPost(url));

            // checks the response code
            StatusLine status = response.getStatusLine();

            if (status.getStatusCode() == HttpStatus.SC_OK) {

                // gives the content of the page in an input stream
                InputStream content = response.getEntity().getContent();

                try { // tries to parse content
                    InputStreamReader reader = new InputStreamReader(content);

                    Type listType = new MenuItemsTypeToken(this).getType();

                    JsonParser jsonParser = new JsonParser();
                    // The parsed tree is narrowed using the "entries" argument and re-serialized
                    // with toString, so Gson parses that JSON text a second time in
                    // parseMenuItems.
                    String jsonString = jsonParser.parse(reader).getAsJsonObject().get("entries").toString();

                    return parseMenuItems(jsonString, listType);
                } catch (Exception e) {
                    Log.e("ApiCall", "Failed to parse JSON due to: " + e);
                } finally {
                    content.close();
                }
            } else {// response code is diff from 200
                Log.e("ApiCall", "Server responded with status code: "+ status.getStatusCode());

            }
        } catch(Exception e) {
            Log.e("ApiCall", "Failed to send HTTP POST request due to: " + e);
        }

        return new ArrayList<>();
    }

    /**
     * Gson returns null for empty input; that case becomes an empty list so callers can iterate
     * without a check.
     */
    public static List<ChannelProgramme> parseMenuItems(String json, Type type) {

        Gson gson = new Gson();
        List<ChannelProgramme> menuItems = gson.fromJson(json, type);

        return menuItems == null ? new ArrayList<ChannelProgramme>() : menuItems;
    }

    /**
     * Only urls[0] is used; calling with no URLs throws, and the catch turns any exception into a
     * null result.
     */
    protected List<ChannelProgramme> buildMenu(String... urls) {
        try {
            List<ChannelProgramme> menus = new ArrayList<>();

            ChannelProgramme homeItem = new ChannelProgramme();
            homeItem.setTitle(CRApplication.getAppContext().getString(R.string.page_home));
            homeItem.setHome(true);

            menus.add(homeItem);

            List<ChannelProgramme> categories = fetchMenuItems(urls[0]);

            // Each fetched category gets a fixed remote icon, has a fixed channel suffix removed
            // from its title and is flagged home; a null title throws and makes the whole menu
            // null.
            for (ChannelProgramme item : categories) {
                item.setImage("https://cdn1.iconfinder.com/data/icons/super-mono-basic/red/television_basic_red.png");
                item.setTitle(item.getTitle().replace(" (Chaine TFM)", ""));
                item.setHome(true);
            }

            menus.addAll(categories);

            // A size of 1 means no category arrived, and the lone home entry is then retitled
            // "Recharger".
            if (menus.size() == 1) {
                menus.get(0).setTitle("Recharger");
            }

            return menus;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    protected void onMenuLoaded(List<ChannelProgramme> menuItems) {
        listener.onMenuLoaded(menuItems);
    }

    /**
     * Forwards only the first value; calling it with no values throws.
     */
    protected void reportProgress(Integer... values) {
        listener.onProgress(values[0]);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return buildMenu((String) params[0]);
    }

    @Override
    protected void onPostExecute(Object menuItems) {
        // Unchecked cast: doInBackground's result is either a list or null, and both reach the
        // listener as they are.
        this.onMenuLoaded((List<ChannelProgramme>) menuItems);
    }

    @Override
    protected void onPreExecute() {
        this.listener.onProgress(0);
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        this.reportProgress((Integer[]) values);
    }
}
