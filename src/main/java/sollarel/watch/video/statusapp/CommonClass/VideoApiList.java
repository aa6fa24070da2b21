/*
 * Downloads three sets of video records with Retrofit and copies them into static lists held on
 * SplashActivity. Each public loader calls Methods.progressDialogShow and enqueues one request
 * through SplashActivity.apiService. Its callback parses the body with org.json, turns each array
 * element into a CategoryData or LanguageData holding id, video URL, thumbnail URL and size, and
 * adds it to the list chosen by the array's key. Only after a full parse does it call the
 * listener's DataLoaded and set the matching AppController flag. The success path, the caught
 * exceptions and onFailure each end in Methods.progressDialogClose. Nothing here orders the three
 * loaders; each writes only its own lists and its own flag.
 */
package sollarel.watch.video.statusapp.CommonClass;

import android.app.Activity;
import android.util.Log;

import sollarel.watch.video.statusapp.ActivityUIData.SplashActivity;
import sollarel.watch.video.statusapp.Model.CategoryData;
import sollarel.watch.video.statusapp.Model.LanguageData;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the static video lists on SplashActivity from three requests and tells the listener when
 * one finishes. The full-screen loader refills its list; the other two only append and never
 * clear, so calling one of them twice adds every item twice.
 */
public class VideoApiList {

    /**
     * Used only as the argument to Methods.progressDialogShow at the start of each loader; no
     * callback reads it.
     */
    private Activity activity;
    /**
     * Receives DataLoaded after a loader has parsed its whole reply. No failure path calls it, so
     * the receiver hears nothing when a request or parse goes wrong. The field is package-private
     * and not null-checked.
     */
    ServiceDataLoaded listener;

    /**
     * Only stores the two references; no request is sent until one of the load methods runs.
     */
    public VideoApiList(Activity activity, ServiceDataLoaded listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Posts to fullScreenApi and rebuilds listFullScreen from the reply's "data" array. The dialog
     * is shown before enqueue returns, and one of the callbacks below closes it later.
     */
    public void loadFullScreenVideos() {
        Methods.progressDialogShow(activity);
        // The two string literals are passed to postFullScreenVideo unchanged. enqueue returns at
        // once, and the result arrives later in onResponse or onFailure.
        SplashActivity.apiService.postFullScreenVideo(SplashActivity.fullScreenApi, "Full_Screen_Video_Status", "string")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // An error status has no body: closed as on a failure, nothing loaded.
                        if (!response.isSuccessful() || response.body() == null) {
                            // listFullScreen is not touched on this path, so items from an earlier
                            // successful call remain.
                            Methods.progressDialogClose();
                            return;
                        }
                        try {
                            // string() reads the whole body into memory and closes it, so the body
                            // can be read only once. getJSONArray throws JSONException if "data"
                            // is missing or is not an array.
                            JSONObject jsonObject1 = new JSONObject(response.body().string());
                            JSONArray jsonArray = jsonObject1.getJSONArray("data");
                            // The clear runs only after the "data" array was found, so a reply
                            // without it leaves the previous list intact. A bad element later
                            // still leaves the list partly rebuilt: if the fourth of five elements
                            // lacks "videourl", getString throws after three items were added, and
                            // the listener is not told.
                            SplashActivity.listFullScreen.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Log.i("jsonarrayyyyyy", String.valueOf(jsonArray.length()));
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Unlike the other two loaders, this one uses the strict getters.
                                // A missing id, URL or size raises JSONException and goes to the
                                // catch below instead of becoming an empty string.
                                int id = jsonObject.getInt("id");
                                String videoUrl = jsonObject.getString("videourl");
                                String thumbUrl = jsonObject.getString("thumburl");
                                String videoSize = jsonObject.getString("videosize");
                                // Each element gets its own new model, so no two list entries
                                // share one object.
                                CategoryData model = new CategoryData();
                                model.setId(id);
                                model.setVideourl(videoUrl);
                                model.setThumburl(thumbUrl);
                                model.setVideosize(videoSize);
                                // The shared static list was emptied above, so a second successful
                                // call replaces the items rather than adding them again.
                                SplashActivity.listFullScreen.add(model);
                            }
                            // The listener runs before isFullScreenApiLoaded becomes true and
                            // before the dialog closes, so code inside DataLoaded still sees this
                            // flag as false.
                            listener.DataLoaded();
                            AppController.isFullScreenApiLoaded = true;
                            Methods.progressDialogClose();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Methods.progressDialogClose();
                        } catch (IOException e) {
                            e.printStackTrace();
                            Methods.progressDialogClose();
                        }

                    }

                    // A network or conversion failure only closes the dialog. The list keeps
                    // whatever it held before, and neither the flag nor the listener changes.
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Methods.progressDialogClose();
                    }
                });
    }

    /**
     * Adds the items of each category array to its own static list on SplashActivity, catBirthday
     * through catWedding, in the order the blocks are written below. Success ends with
     * isCategoryApiLoaded.
     */
    public void loadCategoryWiseVideos() {
        Methods.progressDialogShow(activity);
        // The category request goes through postgetvideocategory with categoryUrl. The reply is one JSON
        // object holding twelve named arrays.
        SplashActivity.apiService.postgetvideocategory(SplashActivity.categoryUrl, "string")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        // There is no isSuccessful check here. For an error status Retrofit's
                        // body() is null, so the string() call throws NullPointerException, and
                        // the catch at the end only closes the dialog.
                        try {
                            // Prints the Response object, not its body, to standard output.
                            System.out.println("HHH..." + response);
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            // Each getJSONArray below throws if its key is absent, which stops the
                            // whole parse at that key. Each key must match the reply's spelling
                            // exactly, spaces and case included.
                            JSONArray jsonArray = jsonObject.getJSONArray("Birthday Video");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // The cast throws ClassCastException if an element is not a JSON
                                // object. Like every exception in this block, it lands in the
                                // single catch at the end.
                                JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                                // optString gives "" for a missing id, and Integer.parseInt("")
                                // throws NumberFormatException, so an item without an id stops
                                // parsing. An id sent as the number 42 or the string "42" becomes
                                // 42, while the string "42.0" throws.
                                int id = Integer.parseInt(jsonObject1.optString("id"));
                                // Missing URL or size fields do not throw here; optString stores
                                // them in the model as empty strings.
                                String videoUrl = jsonObject1.optString("videourl");
                                String thumbUrl = jsonObject1.optString("thumburl");
                                String videoSize = jsonObject1.optString("videosize");

                                CategoryData model = new CategoryData();
                                model.setId(id);
                                model.setVideourl(videoUrl);
                                model.setThumburl(thumbUrl);
                                model.setVideosize(videoSize);
                                // catBirthday is finished before any other category is touched. A
                                // failure at a later key therefore leaves this list filled while
                                // the later lists stay as they were.
                                SplashActivity.catBirthday.add(model);
                            }

                            // If this key is missing, getJSONArray throws after catBirthday got
                            // its items. catCute and the ten lists after it are unchanged, and
                            // DataLoaded is not called.
                            JSONArray jsonArray1 = jsonObject.getJSONArray("Cute Video Status");
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject jsonObject1 = (JSONObject) jsonArray1.get(j);
                                int id = Integer.parseInt(jsonObject1.optString("id"));
                                String videoUrl = jsonObject1.optString("videourl");
                                String thumbUrl = jsonObject1.optString("thumburl");
                                String videoSize = jsonObject1.optString("videosize");

                                CategoryData model = new CategoryData();
                                model.setId(id);
                                model.setVideourl(videoUrl);
                                model.setThumburl(thumbUrl);
                                model.setVideosize(videoSize);
                                // catCute receives the "Cute Video Status" array. The loop
                                // variable names differ from block to block, but each one only
                                // indexes its own array.
                                SplashActivity.catCute.add(model);
                            }

                            JSONArray jsonArray2 = jsonObject.getJSONArray("Emotional Video Status");
                            for (int l = 0; l < jsonArray2.length(); l++) {
                                JSONObject jsonObject1 = (JSONObject) jsonArray2.get(l);
                                int id = Integer.parseInt(jsonObject1.optString("id"));
                                String videoUrl = jsonObject1.optString("videourl");
                                String thumbUrl = jsonObject1.optString("thumburl");
                                String videoSize = jsonObject1.optString("videosize");

                                CategoryData model = new CategoryData();
                                model.setId(id);
                                model.setVideourl(videoUrl);
                                model.setThumburl(thumbUrl);
                                model.setVideosize(videoSize);
                                SplashActivity.catEmotional.add(model);
                            }

                            // Every block from here on repeats the same mapping: one key, one
                            // loop, one target list. Adding a category means adding a block with
                            // its own key and list, with the key text identical to the reply.
                            JSONArray jsonArray3 = jsonObject.getJSONArray("Funny Video Status");
                            for (int m = 0; m < jsonArray3.length(); m++) {
                                JSONObject jsonObject1 = (JSONObject) jsonArray3.get(m);
                                int id = Integer.parseInt(jsonObject1.optString("id"));
                                String videoUrl = jsonObject1.optString("videourl");
                                String thumbUrl = jsonObject1.optString("thumburl");
                                String videoSize = jsonObject1.optString("videosize");

                                CategoryData model = new CategoryData();
                                model.setId(id);
                                model.setVideourl(videoUrl);
                                model.setThumburl(thumbUrl);
                                model.setVideosize(videoSize);
                                SplashActivity.catFunny.add(model);
                            }

                            // "Gujarati Video Status" fills catGujarati, which is a separate list
                            // from langGujarati; loadLanguageWiseVideos fills that one from a
                            // different request.
                            JSONArray jsonArray4 = jsonObject.getJSONArray("Gujarati Video Status");
                            for (int n = 0; n < jsonArray4.length(); n++) {
                                JSONObject jsonObject1 = (JSONObject) jsonArray4.get(n);
                                int id = Integer.parseInt(jsonObject1.optString("id"));
                                String videoUrl = jsonObject1.optString("videourl");
                                String thumbUrl = jsonObject1.optString("thumburl");
                                String videoSize = jsonObject1.optString("videosize");

                                CategoryData model = new CategoryData();
                                model.setId(id);
                                model.setVideourl(videoUrl);
                                model.setThumburl(thumbUrl);
                                model.setVideosize(videoSize);
                                SplashActivity.catGujarati.add(model);
                            }

                            JSONArray jsonArray5 = jsonObject.getJSONArray("Heart Broken Status");
                            for (int o = 0; o < jsonArray5.length(); o++) {
                                JSONObject jsonObject1 = (JSONObject) jsonArray5.get(o);
                                int id = Integer.parseInt(jsonObject1.optString("id"));
                                String videoUrl = jsonObject1.optString("videourl");
                                String thumbUrl = jsonObject1.optString("thumburl");
                                String videoSize = jsonObject1.optString("videosize");

                                CategoryData model = new CategoryData();
                                model.setId(id);
                                model.setVideourl(videoUrl);
                                model.setThumburl(thumbUrl);
                                model.setVideosize(videoSize);
                                SplashActivity.catHeartBroken.add(model);
                            }

                            // "Hindi Video Status" fills catHindi, which likewise is separate from
                            // langHindi.
                            JSONArray jsonArray6 = jsonObject.getJSONArray("Hindi Video Status");
                            for (int p = 0; p < jsonArray6.length(); p++) {
                                JSONObject jsonObject1 = (JSONObject) jsonArray6.get(p);
                                int id = Integer.parseInt(jsonObject1.optString("id"));
                                String videoUrl = jsonObject1.optString("videourl");
                                String thumbUrl = jsonObject1.optString("thumburl");
                                String videoSize = jsonObject1.optString("videosize");

                                CategoryData model = new CategoryData();
                                model.setId(id);
                                model.setVideourl(videoUrl);
                                model.setThumburl(thumbUrl);
                                model.setVideosize(videoSize);
                                SplashActivity.catHindi.add(model);
                            }

                            // The key "Love Status Full Screen" fills catLove, not listFullScreen;
                            // only loadFullScreenVideos writes listFullScreen.
                            JSONArray jsonArray7 = jsonObject.getJSONArray("Love Status Full Screen");
                            for (int q = 0; q < jsonArray7.length(); q++) {
                                JSONObject jsonObject1 = (JSONObject) jsonArray7.get(q);
                                int id = Integer.parseInt(jsonObject1.optString("id"));
                                String videoUrl = jsonObject1.optString("videourl");
                                String thumbUrl = jsonObject1.optString("thumburl");
                                String videoSize = jsonObject1.optString("videosize");

                                CategoryData model = new CategoryData();
                                model.setId(id);
                                model.setVideourl(videoUrl);
                                model.setThumburl(thumbUrl);
                                model.setVideosize(videoSize);
                                SplashActivity.catLove.add(model);
                            }

                            JSONArray jsonArray8 = jsonObject.getJSONArray("Romantic Video Status");
                            for (int r = 0; r < jsonArray8.length(); r++) {
                                JSONObject jsonObject1 = (JSONObject) jsonArray8.get(r);
                                int id = Integer.parseInt(jsonObject1.optString("id"));
                                String videoUrl = jsonObject1.optString("videourl");
                                String thumbUrl = jsonObject1.optString("thumburl");
                                String videoSize = jsonObject1.optString("videosize");

                                CategoryData model = new CategoryData();
                                model.setId(id);
                                model.setVideourl(videoUrl);
                                model.setThumburl(thumbUrl);
                                model.setVideosize(videoSize);
                                SplashActivity.catRomantic.add(model);
                            }

                            // The same holds here: "Sad Full Screen" goes to catSad, and
                            // listFullScreen is not touched.
                            JSONArray jsonArray9 = jsonObject.getJSONArray("Sad Full Screen");
                            for (int s = 0; s < jsonArray9.length(); s++) {
                                JSONObject jsonObject1 = (JSONObject) jsonArray9.get(s);
                                int id = Integer.parseInt(jsonObject1.optString("id"));
                                String videoUrl = jsonObject1.optString("videourl");
                                String thumbUrl = jsonObject1.optString("thumburl");
                                String videoSize = jsonObject1.optString("videosize");

                                CategoryData model = new CategoryData();
                                model.setId(id);
                                model.setVideourl(videoUrl);
                                model.setThumburl(thumbUrl);
                                model.setVideosize(videoSize);
                                SplashActivity.catSad.add(model);
                            }

                            // Ordering example: with three items under each key, a bad id in the
                            // second Trending item leaves the first ten lists three items longer,
                            // catTrending one item longer and catWedding unchanged.
                            JSONArray jsonArray10 = jsonObject.getJSONArray("Trending Video Status");
                            for (int t = 0; t < jsonArray10.length(); t++) {
                                JSONObject jsonObject1 = (JSONObject) jsonArray10.get(t);
                                int id = Integer.parseInt(jsonObject1.optString("id"));
                                String videoUrl = jsonObject1.optString("videourl");
                                String thumbUrl = jsonObject1.optString("thumburl");
                                String videoSize = jsonObject1.optString("videosize");

                                CategoryData model = new CategoryData();
                                model.setId(id);
                                model.setVideourl(videoUrl);
                                model.setThumburl(thumbUrl);
                                model.setVideosize(videoSize);
                                SplashActivity.catTrending.add(model);
                            }

                            // This is the last array; when its loop ends, the success steps below
                            // follow.
                            JSONArray jsonArray11 = jsonObject.getJSONArray("Wedding Video Status");
                            for (int u = 0; u < jsonArray11.length(); u++) {
                                JSONObject jsonObject1 = (JSONObject) jsonArray11.get(u);
                                int id = Integer.parseInt(jsonObject1.optString("id"));
                                String videoUrl = jsonObject1.optString("videourl");
                                String thumbUrl = jsonObject1.optString("thumburl");
                                String videoSize = jsonObject1.optString("videosize");

                                CategoryData model = new CategoryData();
                                model.setId(id);
                                model.setVideourl(videoUrl);
                                model.setThumburl(thumbUrl);
                                model.setVideosize(videoSize);
                                SplashActivity.catWedding.add(model);
                            }
                            // Reached only when all twelve arrays have parsed. As in the
                            // full-screen loader, the listener is called before
                            // isCategoryApiLoaded is set.
                            listener.DataLoaded();
                            AppController.isCategoryApiLoaded = true;
                            Methods.progressDialogClose();
                        } catch (Exception e) {
                            System.out.println("HHH..." + e.toString());
                            Methods.progressDialogClose();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Methods.progressDialogClose();
                    }
                });
    }

    /**
     * Reads thirteen language arrays in a fixed order, Bengali through Urdu, adding each to one
     * list. Success ends with isLanguageApiLoaded.
     */
    public void loadLanguageWiseVideos() {
        Methods.progressDialogShow(activity);
        // This uses the same service method as loadCategoryWiseVideos but with languageUrl. The response
        // has language keys instead of category keys and is stored as LanguageData.
        SplashActivity.apiService.postgetvideocategory(SplashActivity.languageUrl, "string")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        // There is no status check here either: an error response makes body()
                        // null, and the parse ends in the catch below with no listener call.
                        try {
                            System.out.println("HHH..." + response);
                            // One string() call buffers the whole reply, and all thirteen arrays
                            // are then read from this one object.
                            JSONObject jsonObjectL = new JSONObject(response.body().string());
                            // A missing "Bengali" key throws before any list is touched, so
                            // nothing from this reply is kept.
                            JSONArray jsonArrayL = jsonObjectL.getJSONArray("Bengali");

                            for (int i = 0; i < jsonArrayL.length(); i++) {
                                JSONObject jsonObject1 = (JSONObject) jsonArrayL.get(i);
                                // The category loader's id rule applies here too: the id must read
                                // as an integer. A missing or empty id throws, leaving the
                                // remaining items and languages unread.
                                int id = Integer.parseInt(jsonObject1.optString("id"));
                                String videoUrl = jsonObject1.optString("videourl");
                                String thumbUrl = jsonObject1.optString("thumburl");
                                String videoSize = jsonObject1.optString("videosize");

                                // Items are stored as LanguageData rather than CategoryData,
                                // though the same four fields are set.
                                LanguageData model = new LanguageData();
                                model.setId(id);
                                model.setVideourl(videoUrl);
                                model.setThumburl(thumbUrl);
                                model.setVideosize(videoSize);
                                SplashActivity.langBengali.add(model);
                            }

                            JSONArray jsonArrayE = jsonObjectL.getJSONArray("English");
                            for (int j = 0; j < jsonArrayE.length(); j++) {
                                JSONObject jsonObject1 = (JSONObject) jsonArrayE.get(j);
                                int id = Integer.parseInt(jsonObject1.optString("id"));
                                String videoUrl = jsonObject1.optString("videourl");
                                String thumbUrl = jsonObject1.optString("thumburl");
                                String videoSize = jsonObject1.optString("videosize");

                                LanguageData model = new LanguageData();
                                model.setId(id);
                                model.setVideourl(videoUrl);
                                model.setThumburl(thumbUrl);
                                model.setVideosize(videoSize);
                                SplashActivity.langEnglish.add(model);
                            }

                            // The "Gujarati" key here is a different key from "Gujarati Video
                            // Status" in the category reply.
                            JSONArray jsonArrayG = jsonObjectL.getJSONArray("Gujarati");
                            for (int l = 0; l < jsonArrayG.length(); l++) {
                                JSONObject jsonObject1 = (JSONObject) jsonArrayG.get(l);
                                int id = Integer.parseInt(jsonObject1.optString("id"));
                                String videoUrl = jsonObject1.optString("videourl");
                                String thumbUrl = jsonObject1.optString("thumburl");
                                String videoSize = jsonObject1.optString("videosize");

                                LanguageData model = new LanguageData();
                                model.setId(id);
                                model.setVideourl(videoUrl);
                                model.setThumburl(thumbUrl);
                                model.setVideosize(videoSize);
                                SplashActivity.langGujarati.add(model);
                            }

                            JSONArray jsonArrayH = jsonObjectL.getJSONArray("Hindi");
                            for (int m = 0; m < jsonArrayH.length(); m++) {
                                JSONObject jsonObject1 = (JSONObject) jsonArrayH.get(m);
                                int id = Integer.parseInt(jsonObject1.optString("id"));
                                String videoUrl = jsonObject1.optString("videourl");
                                String thumbUrl = jsonObject1.optString("thumburl");
                                String videoSize = jsonObject1.optString("videosize");

                                LanguageData model = new LanguageData();
                                model.setId(id);
                                model.setVideourl(videoUrl);
                                model.setThumburl(thumbUrl);
                                model.setVideosize(videoSize);
                                SplashActivity.langHindi.add(model);
                            }

                            // The key is spelled "Kanada" and must match the reply exactly; it
                            // fills langKanada.
                            JSONArray jsonArrayK = jsonObjectL.getJSONArray("Kanada");
                            for (int n = 0; n < jsonArrayK.length(); n++) {
                                JSONObject jsonObject1 = (JSONObject) jsonArrayK.get(n);
                                int id = Integer.parseInt(jsonObject1.optString("id"));
                                String videoUrl = jsonObject1.optString("videourl");
                                String thumbUrl = jsonObject1.optString("thumburl");
                                String videoSize = jsonObject1.optString("videosize");

                                LanguageData model = new LanguageData();
                                model.setId(id);
                                model.setVideourl(videoUrl);
                                model.setThumburl(thumbUrl);
                                model.setVideosize(videoSize);
                                SplashActivity.langKanada.add(model);
                            }

                            JSONArray jsonArrayKa = jsonObjectL.getJSONArray("Kashmiri");
                            for (int o = 0; o < jsonArrayKa.length(); o++) {
                                JSONObject jsonObject1 = (JSONObject) jsonArrayKa.get(o);
                                int id = Integer.parseInt(jsonObject1.optString("id"));
                                String videoUrl = jsonObject1.optString("videourl");
                                String thumbUrl = jsonObject1.optString("thumburl");
                                String videoSize = jsonObject1.optString("videosize");

                                LanguageData model = new LanguageData();
                                model.setId(id);
                                model.setVideourl(videoUrl);
                                model.setThumburl(thumbUrl);
                                model.setVideosize(videoSize);
                                SplashActivity.langKashmiri.add(model);
                            }

                            JSONArray jsonArrayM = jsonObjectL.getJSONArray("Malayalam");
                            for (int p = 0; p < jsonArrayM.length(); p++) {
                                JSONObject jsonObject1 = (JSONObject) jsonArrayM.get(p);
                                int id = Integer.parseInt(jsonObject1.optString("id"));
                                String videoUrl = jsonObject1.optString("videourl");
                                String thumbUrl = jsonObject1.optString("thumburl");
                                String videoSize = jsonObject1.optString("videosize");

                                LanguageData model = new LanguageData();
                                model.setId(id);
                                model.setVideourl(videoUrl);
                                model.setThumburl(thumbUrl);
                                model.setVideosize(videoSize);
                                SplashActivity.langMalayalam.add(model);
                            }

                            JSONArray jsonArrayMar = jsonObjectL.getJSONArray("Marathi");
                            for (int q = 0; q < jsonArrayMar.length(); q++) {
                                JSONObject jsonObject1 = (JSONObject) jsonArrayMar.get(q);
                                int id = Integer.parseInt(jsonObject1.optString("id"));
                                String videoUrl = jsonObject1.optString("videourl");
                                String thumbUrl = jsonObject1.optString("thumburl");
                                String videoSize = jsonObject1.optString("videosize");

                                LanguageData model = new LanguageData();
                                model.setId(id);
                                model.setVideourl(videoUrl);
                                model.setThumburl(thumbUrl);
                                model.setVideosize(videoSize);
                                SplashActivity.langMarathi.add(model);
                            }

                            // The key "Panjabi" fills langPunjabi. The key and the list name are
                            // spelled differently, so renaming either must keep the key as the
                            // reply sends it.
                            JSONArray jsonArrayP = jsonObjectL.getJSONArray("Panjabi");
                            for (int r = 0; r < jsonArrayP.length(); r++) {
                                JSONObject jsonObject1 = (JSONObject) jsonArrayP.get(r);
                                int id = Integer.parseInt(jsonObject1.optString("id"));
                                String videoUrl = jsonObject1.optString("videourl");
                                String thumbUrl = jsonObject1.optString("thumburl");
                                String videoSize = jsonObject1.optString("videosize");

                                LanguageData model = new LanguageData();
                                model.setId(id);
                                model.setVideourl(videoUrl);
                                model.setThumburl(thumbUrl);
                                model.setVideosize(videoSize);
                                SplashActivity.langPunjabi.add(model);
                            }

                            // Example: if the reply has no "Sindhi" key, the nine lists
                            // langBengali through langPunjabi keep the items just added.
                            // langSindhi, langTamil, langTelugu and langUrdu stay as they were,
                            // and isLanguageApiLoaded is unchanged.
                            JSONArray jsonArraySi = jsonObjectL.getJSONArray("Sindhi");
                            for (int s = 0; s < jsonArraySi.length(); s++) {
                                JSONObject jsonObject1 = (JSONObject) jsonArraySi.get(s);
                                int id = Integer.parseInt(jsonObject1.optString("id"));
                                String videoUrl = jsonObject1.optString("videourl");
                                String thumbUrl = jsonObject1.optString("thumburl");
                                String videoSize = jsonObject1.optString("videosize");

                                LanguageData model = new LanguageData();
                                model.setId(id);
                                model.setVideourl(videoUrl);
                                model.setThumburl(thumbUrl);
                                model.setVideosize(videoSize);
                                SplashActivity.langSindhi.add(model);
                            }

                            JSONArray jsonArrayTa = jsonObjectL.getJSONArray("Tamil");
                            for (int t = 0; t < jsonArrayTa.length(); t++) {
                                JSONObject jsonObject1 = (JSONObject) jsonArrayTa.get(t);
                                int id = Integer.parseInt(jsonObject1.optString("id"));
                                String videoUrl = jsonObject1.optString("videourl");
                                String thumbUrl = jsonObject1.optString("thumburl");
                                String videoSize = jsonObject1.optString("videosize");

                                LanguageData model = new LanguageData();
                                model.setId(id);
                                model.setVideourl(videoUrl);
                                model.setThumburl(thumbUrl);
                                model.setVideosize(videoSize);
                                SplashActivity.langTamil.add(model);
                            }

                            JSONArray jsonArrayTe = jsonObjectL.getJSONArray("Telugu");
                            for (int u = 0; u < jsonArrayTe.length(); u++) {
                                JSONObject jsonObject1 = (JSONObject) jsonArrayTe.get(u);
                                int id = Integer.parseInt(jsonObject1.optString("id"));
                                String videoUrl = jsonObject1.optString("videourl");
                                String thumbUrl = jsonObject1.optString("thumburl");
                                String videoSize = jsonObject1.optString("videosize");

                                LanguageData model = new LanguageData();
                                model.setId(id);
                                model.setVideourl(videoUrl);
                                model.setThumburl(thumbUrl);
                                model.setVideosize(videoSize);
                                SplashActivity.langTelugu.add(model);
                            }

                            // Urdu is the last array; when its loop ends, the success steps
                            // follow.
                            JSONArray jsonArrayU = jsonObjectL.getJSONArray("Urdu");
                            for (int v = 0; v < jsonArrayU.length(); v++) {
                                JSONObject jsonObject1 = (JSONObject) jsonArrayU.get(v);
                                int id = Integer.parseInt(jsonObject1.optString("id"));
                                String videoUrl = jsonObject1.optString("videourl");
                                String thumbUrl = jsonObject1.optString("thumburl");
                                String videoSize = jsonObject1.optString("videosize");

                                LanguageData model = new LanguageData();
                                model.setId(id);
                                model.setVideourl(videoUrl);
                                model.setThumburl(thumbUrl);
                                model.setVideosize(videoSize);
                                SplashActivity.langUrdu.add(model);
                            }
                            // Called only after all thirteen arrays have parsed;
                            // isLanguageApiLoaded is set only after the listener returns.
                            listener.DataLoaded();
                            AppController.isLanguageApiLoaded = true;
                            Methods.progressDialogClose();
                        } catch (Exception e) {
                            System.out.println("" + e.toString());
                            Methods.progressDialogClose();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Methods.progressDialogClose();
                    }
                });
    }

    /**
     * The callback takes no arguments, so the receiver is not told which of the three loaders
     * finished. While it runs, the matching AppController flag is still false.
     */
    public interface ServiceDataLoaded {
        /**
         * Called once per loader call whose reply parsed completely, and never otherwise.
         */
        void DataLoaded();
    }
}
