/*
 * Sends form POST requests and turns each JSON reply into a Common object holding resCode, resMsg
 * and resData, which goes to one registered listener. Each constructor stores the Context, shows a
 * spinner dialog, and then builds and starts one request through OkHttpUtils, keeping the
 * RequestCall in build. The overloads differ in the form fields they add: plain code and json, a
 * picture string, an uploaded file, four document fields, indexed product lists, or reply lists.
 * The request starts inside the constructor, so setLoadDataComplete is called afterwards, and the
 * listener field is read only when the response callback runs.
 */
package com.dm.ejc.http;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dm.ejc.bean.ReplyCommentsBean;
import com.dm.ejc.bean.SpecificationsBean;
import com.dm.ejc.utils.MakeToast;
import com.tallera.utils.okhttp.OkHttpUtils;
import com.tallera.utils.okhttp.builder.PostFormBuilder;
import com.tallera.utils.okhttp.callback.StringCallback;
import com.tallera.utils.okhttp.request.RequestCall;

import java.io.File;
import java.util.List;
import java.util.NoSuchElementException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class OKHttpCommon {
    /**
     * Single listener shared by all overloads; it is set after construction through
     * setLoadDataComplete and read only inside the response callbacks.
     */
    private isLoadDataListener loadLisneter;
    private ProgressDialog progressDialog;
    /**
     * Used to build the dialog and, in the overloads that check resCode, to show the error toast.
     */
    private Context context;
    /**
     * Holds the RequestCall of the request started by the constructor; each later call to a public
     * LoadData overload overwrites it.
     */
    private RequestCall build;

    /**
     * Exposes the started call to a caller that holds this object after construction.
     */
    public RequestCall getBuild() {
        return build;
    }

    /**
     * The order matters: the callbacks started by loadData dismiss progressDialog, which is
     * assigned only by showProgressDialog.
     */
    public OKHttpCommon(Context context, final String Url, final String code, final String json) {
        this.context = context;
        showProgressDialog();
        loadData(Url, code, json);
    }

    private void loadData(final String Url, final String code, final String json) {
        try {
            // Posts exactly two form fields, code and json, to Url.
            build = OkHttpUtils.post()
                    .addParams("code", code)
                    .addParams("json", json)
                    .url(Url)
                    .build();
            build.execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    // A transport failure only logs and closes the dialog, and the listener is not
                    // called.
                    Log.i("damai", "exception1111" + e);
                    progressDialog.dismiss();
                }

                @Override
                public void onResponse(String response) {
                    try {
                        // A body that is not JSON, or lacks any of the three keys, throws
                        // JSONException. The listener is then not called, and the catch closes
                        // the dialog.
                        JSONObject jsonObject = new JSONObject(response);
                        Common common = new Common();
                        common.setResCode(jsonObject.getString("resCode"));
                        common.setResMsg(jsonObject.getString("resMsg"));
                        common.setResData(jsonObject.getString("resData"));
                        Log.i("damai", "jsonObject=======" + jsonObject);
                        // The null check lets a caller skip setLoadDataComplete, in which case the
                        // reply is parsed and dropped; any resCode is forwarded.
                        if (loadLisneter != null) {
                            loadLisneter.loadComplete(common);
                        }
                        progressDialog.dismiss();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }
                }
                @Override
                public void onAfter() {
                    super.onAfter();
                }
            });
        } catch (NoSuchElementException e) {
            Log.e("NoSuchElementException", e.toString());
        }
    }

    public void setLoadDataComplete(isLoadDataListener dataComplete) {
        loadLisneter = dataComplete;
    }

    /**
     * Same as the json constructor plus a pic field, where icon is sent as a plain string
     * parameter rather than a file.
     */
    public OKHttpCommon(Context context, final String Url, final String code, final String json, String icon) {
        this.context = context;
        showProgressDialog();
        LoadData(Url, code, json, icon);
    }

    /**
     * Public, so a caller can send again on the same object, but it does not show the dialog
     * again.
     */
    public void LoadData(String Url, String code, String json, String icon) {
        try {
            build = OkHttpUtils.post()
                    .addParams("code", code)
                    .addParams("json", json)
                    .addParams("pic", icon)
                    .url(Url)
                    .build();
            build.execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    progressDialog.dismiss();
                }

                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Common common = new Common();
                        common.setResCode(jsonObject.getString("resCode"));
                        common.setResMsg(jsonObject.getString("resMsg"));
                        common.setResData(jsonObject.getString("resData"));
                        Log.i("damai", "jsonObject=======" + jsonObject);
                        // No null check here, so setLoadDataComplete must have been called before
                        // the reply arrives.
                        loadLisneter.loadComplete(common);
                        progressDialog.dismiss();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                }
            });
        } catch (NoSuchElementException e) {
            Log.e("NoSuchElementException", e.toString());
        }
    }

    /**
     * Uploads one file under the img field, passing path as the second argument of addFile.
     */
    public OKHttpCommon(Context context, final String Url, final String code, final String path, File file) {
        this.context = context;
        showProgressDialog();
        LoadData(Url, code, path, file);
    }

    public void LoadData(String Url, String code, String path, File file) {
        try {
            // No json field here: the form carries only code and the img upload.
            build = OkHttpUtils.post()
                    .addParams("code", code)
                    .addFile("img", path, file)
                    .url(Url)
                    .build();
            build.execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    progressDialog.dismiss();
                }

                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Common common = new Common();
                        common.setResCode(jsonObject.getString("resCode"));
                        common.setResMsg(jsonObject.getString("resMsg"));
                        common.setResData(jsonObject.getString("resData"));
                        // Listener is not null-checked, so it must already be registered when the
                        // reply arrives.
                        loadLisneter.loadComplete(common);
                        progressDialog.dismiss();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }
                }


                @Override
                public void onAfter() {
                    super.onAfter();
                }
            });
        } catch (NoSuchElementException e) {
            Log.e("NoSuchElementException", e.toString());
        }
    }

    /**
     * params must hold at least four entries, because indexes 0 to 3 map to license, identity[0],
     * identity[1] and legal. A shorter array throws ArrayIndexOutOfBoundsException while the
     * request is being built.
     */
    public OKHttpCommon(Context context, final String Url, final String code, final String json, String[] params) {
        this.context = context;
        showProgressDialog();
        loadData(Url, code, json, params);
    }

    private void loadData(final String Url, final String code, final String json, String[] params) {
        try {
            build = OkHttpUtils.post()
                    .addParams("code", code)
                    .addParams("json", json)
                    .addParams("license",params[0])
                    .addParams("identity[0]",params[1])
                    .addParams("identity[1]",params[2])
                    .addParams("legal",params[3])
                    .url(Url)
                    .build();
            build.execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    Log.i("damai", "exception1111" + e);
                    progressDialog.dismiss();
                }

                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Common common = new Common();
                        common.setResCode(jsonObject.getString("resCode"));
                        common.setResMsg(jsonObject.getString("resMsg"));
                        common.setResData(jsonObject.getString("resData"));
                        Log.i("damai", "jsonObject=======" + jsonObject);
                        // Only resCode "1" reaches the listener; any other code passes resMsg to
                        // MakeToast.showToast with the stored context, and the dialog closes
                        // either way. For example, {"resCode":"0","resMsg":"x","resData":""} gives
                        // a toast of x and no listener call.
                        if(common.getResCode().equals("1")){
                            if (loadLisneter != null) {
                                loadLisneter.loadComplete(common);

                            }
                        }else{
                            MakeToast.showToast(context,common.getResMsg());
                        }

                        progressDialog.dismiss();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }
                }
                @Override
                public void onAfter() {
                    super.onAfter();
                }
            });
        } catch (NoSuchElementException e) {
            Log.e("NoSuchElementException", e.toString());
        }
    }

    /**
     * When specificationsList is non-empty, the price argument is not sent.
     */
    public OKHttpCommon(Context context, final String Url, final String code, final String json, final String price, final List<String> mainList, final List<String> info, final List<String> detailList, final List<SpecificationsBean> specificationsList) {
        this.context = context;
        showProgressDialog();
        loadData(Url,code,json,price,mainList,info,detailList,specificationsList);
    }
    private void loadData(final String Url,final String code,final String json,final String price,final List<String> mainList,final List<String> info,final List<String> detailList,final List<SpecificationsBean> specificationsList) {
        try {
            PostFormBuilder builder = OkHttpUtils.post();
            builder.addParams("code", code);
            builder.addParams("json", json);
            // All four lists must be non-null, since these logs and the loops below dereference
            // them.
            Log.e("detailList",detailList.toString());
            Log.e("mainList",mainList.toString());
            Log.e("specificationsList",specificationsList.toString());
            Log.e("info",info.toString());
            // Each list becomes fields indexed from zero in list order, so mainList ["a","b"] adds
            // pic[0]=a and pic[1]=b; an empty list adds none.
            for (int i = 0; i < mainList.size(); i++) {
                builder.addParams("pic["+i+"]", mainList.get(i));
            }
            for (int i = 0; i < info.size(); i++) {
                builder.addParams("info["+i+"]",info.get(i));
            }
            for (int i = 0; i < detailList.size(); i++) {
                builder.addParams("img["+i+"]",detailList.get(i));
            }
            // Two specs add norms[0] and norms[1], then price[0] and price[1] from each bean. With
            // no specs, a single price[] field carries the price argument instead.
            if(specificationsList.size()>0){
                for (int i = 0; i < specificationsList.size(); i++) {
                    builder.addParams("norms["+i+"]", specificationsList.get(i).getNorms());
                }
                for (int i = 0; i < specificationsList.size(); i++) {
                    builder.addParams("price["+i+"]", specificationsList.get(i).getPrice());
                }
            }else{
                builder.addParams("price[]", price);
            }
            // The request is created only after every field has been added to the builder.
            build = builder.url(Url)
                    .build();
             build.execute(new StringCallback() {
                 @Override
                public void onError(Call call, Exception e) {
                        Log.i("damai", "exception1111" + e);
                        progressDialog.dismiss();
                    }

                 @Override
                public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Common common = new Common();
                            common.setResCode(jsonObject.getString("resCode"));
                            common.setResMsg(jsonObject.getString("resMsg"));
                            common.setResData(jsonObject.getString("resData"));
                            Log.i("damai", "jsonObject=======" + jsonObject);
                            // Uses the same resCode "1" filter as the document-field overload:
                            // other codes show resMsg as a toast instead of calling the listener.
                            if(common.getResCode().equals("1")){
                                if (loadLisneter != null) {
                                    loadLisneter.loadComplete(common);
                                }
                            }else{
                                MakeToast.showToast(context,common.getResMsg());
                            }
                            progressDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                        }
                    }
                 @Override
                public void onAfter() {
                        super.onAfter();
                    }
                });
        } catch (NoSuchElementException e) {
            Log.e("NoSuchElementException", e.toString());
        }
    }

    /**
     * Sends one comId and one content field per reply entry.
     */
    public OKHttpCommon(Context context, final String Url, final String code, final String json, final List<ReplyCommentsBean.ResDataBean> list) {
        this.context =context;
        showProgressDialog();
        LoadData(Url, code, json, list);
    }

    public void LoadData(String Url, String code, String json, List<ReplyCommentsBean.ResDataBean> list) {
        try {
            PostFormBuilder builder = OkHttpUtils.post()
                    .addParams("code", code)
                    .addParams("json", json);
            // Per entry, comId[] is added without an index and content with its index, and a null
            // or empty value becomes an empty string so each entry still adds both fields. For
            // example, entries (id "7", body "ok") and (id null, body null) add comId[]=7,
            // content[0]=ok, comId[]="", content[1]="".
            for (int i = 0; i < list.size(); i++) {
                if(TextUtils.isEmpty(list.get(i).getId())){
                    builder.addParams("comId[]","");
                }else{
                    builder.addParams("comId[]",list.get(i).getId());
                }
                if(TextUtils.isEmpty(list.get(i).getReplybody())){
                    builder.addParams("content["+i+"]","");
                }else{
                    builder.addParams("content["+i+"]",list.get(i).getReplybody());
                }

            }
            build = builder.url(Url)
                    .build();
            build.execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    progressDialog.dismiss();
                }

                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Common common = new Common();
                        common.setResCode(jsonObject.getString("resCode"));
                        common.setResMsg(jsonObject.getString("resMsg"));
                        common.setResData(jsonObject.getString("resData"));
                        Log.i("damai", "jsonObject=======" + jsonObject);
                        // Listener is not null-checked, so it must be registered before the reply
                        // arrives.
                        loadLisneter.loadComplete(common);
                        progressDialog.dismiss();
                    } catch (JSONException e) {
                        // Here the parse failure is written through Log rather than printed as a
                        // stack trace.
                        Log.i("damai", "jsonObject=======" + e.toString());
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                }
            });
        } catch (NoSuchElementException e) {
            Log.e("NoSuchElementException", e.toString());
        }
    }

    /**
     * Receives the parsed reply; in the document-field and product overloads it fires only for
     * resCode "1".
     */
    public interface isLoadDataListener {
        void loadComplete(Common info);
    }


    /**
     * Creates a new dialog on every call. The back button can cancel it, but a tap outside cannot.
     * Cancelling does not touch build, so the request and its callbacks still run.
     */
    private void showProgressDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("正在加载...");
        progressDialog.show();
    }



}
