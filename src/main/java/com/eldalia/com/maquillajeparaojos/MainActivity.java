/*
 * Hosts a web page inside a WebView and adds native features around it: a theme and bar colour
 * chosen by an integer resource, an AdMob banner and interstitial, a rating prompt, and handling
 * for custom menu URL schemes. onCreate applies the theme before inflating the layout, starts both
 * ads with a shared AdRequest, configures the WebView, then installs a WebViewClient whose
 * callbacks show a progress dialog and call lanzadorInterstitial. lanzadorInterstitial keeps an
 * "countInterstitial" counter in the default SharedPreferences to decide when the interstitial is
 * shown and reloaded, and both exit paths in salirApp store 0 in it before finishing. The
 * lifecycle overrides pass pause, resume and destroy on to the banner.
 */
package com.eldalia.com.maquillajeparaojos;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Date;
import java.util.Random;

import jp.co.recruit_mp.android.rmp_appirater.RmpAppirater;

public class MainActivity extends AppCompatActivity {
    private LinearLayout contenedorAdd, contenedorMeGusta;
    private AdView mbannerAdmob;
    private InterstitialAd mInterstitialAd;
    private AdRequest adRequest;
    private static final String TAG = "MyTag";
    /**
     * primerInicio makes the first lanzadorInterstitial call of each activity instance ignore the
     * stored counter; interstitialInicioApp comes from a bool resource, selects between triggering
     * the interstitial once after the first page finishes or on each start of the main URL, and is
     * cleared by the first lanzadorInterstitial call.
     */
    private boolean primerInicio, interstitialInicioApp;
    private WebView browser;
    private ProgressDialog progressDialog;
    private SharedPreferences wmbPreference;
    private Context ctx;
    private String developerName;
    private String packageName;
    private String appName;
    private Intent shareAppIntent;
    /**
     * Counter value at which lanzadorInterstitial reloads the interstitial and resets the counter
     * to 1; read from an integer resource in onCreate.
     */
    private int esperaInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme call that follows must stay after super.onCreate and before setContentView,
        // because setTheme only affects views inflated after it.
        super.onCreate(savedInstanceState);

        //*** Inicio configuracion del Style
        changeStyle(getResources().getInteger(R.integer.colorApp));
        //*** Fin configuracion del Style

        setContentView(R.layout.activity_main);

        progressDialog = new ProgressDialog(this, R.style.Theme_MyDialog);

        // Forces the first lanzadorInterstitial call to start counting from 0, whatever count a
        // previous session left in preferences.
        primerInicio = true;

        //Añado el color al layout ContenedorAdd
        contenedorAdd = findViewById(R.id.ContenedorAdd);
        // changeBackgroundColorLayout only colours its first argument, so contenedorMeGusta is
        // passed but never touched.
        changeBackgroundColorLayout(contenedorAdd, contenedorMeGusta, getResources().getInteger(R.integer.colorApp));

        //*** Inicio de Administracion ADS Admob
        mInterstitialAd = new InterstitialAd(this);
        // The interstitial starts loading here so that it may be ready when lanzadorInterstitial
        // first reaches a count of 1.
        mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitialId));
        mbannerAdmob = findViewById(R.id.bannerAdmob);
        // The banner listener only logs each ad event under TAG; it does not change any state.
        mbannerAdmob.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.i(TAG, "Ad is loaded!");
            }

            @Override
            public void onAdClosed() {
                Log.i(TAG, "Ad is closed!");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.i(TAG, "Ad failed to load! error code: "+errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                Log.i(TAG, "Ad left application!");
            }

            @Override
            public void onAdOpened() {
                Log.i(TAG, "Ad is opened!");
            }
        });
        // This single AdRequest is reused for the banner, the first interstitial load and every
        // later reload in lanzadorInterstitial.
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mbannerAdmob.loadAd(adRequest);
        Log.i(TAG, "AdsenseAds Inicializado en Index");
        //*** Fin de Administracion ADS Admob

        ctx = getApplicationContext();
        packageName = ctx.getPackageName();
        developerName = getString(R.string.developer);
        appName = getString(R.string.app_name);
        wmbPreference = PreferenceManager.getDefaultSharedPreferences(this);

        // Both values drive the counter in lanzadorInterstitial and come from resources rather
        // than code.
        esperaInterstitial = getResources().getInteger(R.integer.esperaInterstitial);
        interstitialInicioApp = getResources().getBoolean(R.bool.interstitialInicioApp);

        Log.i(TAG, "Espera Interstitial: "+ Integer.toString(esperaInterstitial));
        Log.i(TAG, "interstitialInicioApp: "+ interstitialInicioApp);

        browser = findViewById(R.id.webview);

        wmbPreference= PreferenceManager.getDefaultSharedPreferences(this);

        // The rating library is only told about the launch when a network connection is active, so
        // offline launches are not registered through this call.
        if (verificaConexion(ctx) ) {
            RmpAppirater.appLaunched(this, new RmpAppirater.ShowRateDialogCondition() {
                @Override
                public boolean isShowRateDialog(long appLaunchCount, long appThisVersionCodeLaunchCount, long firstLaunchDate, int appVersionCode, int previousAppVersionCode, Date rateClickDate, Date reminderClickDate, boolean doNotShowAgain) {
                    // The dialog is allowed only if the user never pressed rate, did not choose
                    // not to be asked again, and the launch count reached the resource threshold;
                    // with a threshold of 5, the fifth counted launch is the first that can
                    // prompt.
                    if (rateClickDate == null
                            && doNotShowAgain == false
                            && appLaunchCount >= getResources().getInteger(R.integer.rate_launches_until_prompt)) {
                        return true;
                    }
                    return false;
                }
            }, new RmpAppirater.Options(getString(R.string.rate_app_title) + " " + getString(R.string.app_name),
                    getString(R.string.rate_message),
                    getString(R.string.rate_button_rate) + " " + getString(R.string.app_name),
                    getString(R.string.rate_button_rate_later),
                    getString(R.string.rate_button_rate_cancel))
            );
        }



        browser.getSettings().setLoadWithOverviewMode(true);

        browser.getSettings().setJavaScriptEnabled(true);
        browser.getSettings().setBuiltInZoomControls(false);
        browser.getSettings().setDomStorageEnabled(true);

        // setAllowUniversalAccessFromFileURLs exists from API 16 (JELLY_BEAN), so fixNewAndroid is
        // only called on those versions.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN )
            fixNewAndroid(browser);

        //Indico que quiero borrar el cache al cargar la url
        browser.clearCache(true);
        // clearCache(true) also drops cached files on disk, so this main URL is fetched from the
        // network instead of an earlier copy.
        browser.loadUrl(getString(R.string.webUrl));

        // Both overloads of shouldOverrideUrlLoading delegate to manejoUrl; returning true stops
        // the WebView from loading the URL, while false lets it load normally.
        browser.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return manejoUrl(url);
            }

            // Request-based overload, taken on API 24 and later; it reduces the request to its URL
            // string so both paths share manejoUrl.
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                return manejoUrl(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // The dialog opens on every page start and is dismissed in onPageFinished; being
                // cancelable lets the user close it if a page hangs.
                progressDialog.setMessage(getString(R.string.loading)+"\n"+appName);
                progressDialog.setCancelable(true);
                progressDialog.show();

                Log.i(TAG, "Cargando: "+ url);

                String urlLoad = url;

                if (urlLoad.contains("?")) {
                    urlLoad = urlLoad.substring(0, urlLoad.indexOf("?"));
                }


                 Log.i(TAG, "urlLoad: "+urlLoad);


                //Si la url cargada, sin parametros, es la principal
                if (urlLoad.equals(getString(R.string.webUrl)) && !interstitialInicioApp) {
                    Log.i(TAG, "Llamo a lanzadorInterstitial() onPageStarted");
                    lanzadorInterstitial();

                }

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                progressDialog.dismiss();

                // Only while interstitialInicioApp is still true, that is until
                // lanzadorInterstitial has run once, a call is posted 1000 ms after the page
                // finishes.
                if (interstitialInicioApp) {

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.i(TAG, "Llamo a lanzadorInterstitial() en el onPageFinished");
                            lanzadorInterstitial();

                        }
                    }, 1000);
                }
            }

            // Pre-API-23 error callback; it only logs the description, code and failing URL.
            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e(TAG, "Error en OnReceivedError:  " + description + "-- Error Code:"+errorCode+"-- Error Url:"+failingUrl);
            }

            @TargetApi(android.os.Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                // On API 23 and later the request is unpacked and passed to the older callback, so
                // an error is logged by both methods.
                onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
                Log.e(TAG, "Error en OnReceivedError:  " +  rerr.getDescription().toString() + "----" + req.getUrl().toString());
            }
        });

        // Offline start: the WebView shows a blank local asset, salirApp(2) shows the
        // no-connection dialog whose button finishes the activity, and a toast repeats the
        // message.
        if (!verificaConexion(this)) {
            browser.loadUrl("file:///android_asset/blank.html");
            salirApp(2);
            //Muestro un toast para informar de la no conexion
            Toast.makeText(getBaseContext(), getString(R.string.noconnection), Toast.LENGTH_LONG).show();
        }

    }


    @Override
    public void onBackPressed() {

        // With history present, the main page asks to exit and any other page returns to the main
        // URL with history cleared; with no history the exit dialog is shown directly.
        if (browser.canGoBack()) {

            String url = browser.getUrl();

            Log.i(TAG, "Back presed" + url);

            if (url.equals(getString(R.string.webUrl))) {

                salirApp(1);

            } else {

                browser.loadUrl(getString(R.string.webUrl));
                browser.clearHistory();

            }

        } else {

            salirApp(1);

        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The banner is paused before super.onPause, resumed after super.onResume and destroyed before
     * super.onDestroy; the null checks cover a banner that was never found.
     */
    @Override
    public void onPause() {
        if (mbannerAdmob != null) {
            mbannerAdmob.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mbannerAdmob != null) {
            mbannerAdmob.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (mbannerAdmob != null) {
            mbannerAdmob.destroy();
        }
        super.onDestroy();
    }



    /**
     * Turns off universal JavaScript access from file URLs; a NullPointerException from the
     * settings call is caught and only its message is logged.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void fixNewAndroid(WebView webView) {

        try {
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        } catch (NullPointerException e) {
            Log.i(TAG, e.getMessage());
        }

    }


	/*
	 * PRE:
	 *	Recibe un Context.
	 *
	 * POST:
	 *	Retorna true si posee conexion el dispositivo, false sino.
	 */
    public static boolean verificaConexion(Context ctx) {
        // True only when an active network exists and its state is CONNECTED; with no active
        // network getActiveNetworkInfo returns null and the result stays false.
        boolean bConectado = false;
        ConnectivityManager connectivity = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nInfo = connectivity.getActiveNetworkInfo();
        if (nInfo != null)
            if (nInfo.getState() == NetworkInfo.State.CONNECTED)
                bConectado = true;
        return bConectado;
    }

    //PRE: Recibe la url
    //POST: Realiza una acción a partir de la url. Retorna true si la url fue manejada, false sino.
    public boolean manejoUrl(String url) {

        // Each call replaces the shareAppIntent field with a fresh Intent; only the three menu
        // schemes are handled, and any other URL returns false so the WebView loads it.
        boolean manejado = true;
        shareAppIntent = new Intent();

        if ( url.startsWith("menushareapp://") ) {

            // Creo el Intent de Share
            shareAppIntent.setAction(Intent.ACTION_SEND);
            shareAppIntent.setType("text/plain");
            // The shared text is a store link built from this app's package name.
            shareAppIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + packageName);
            startActivity(Intent.createChooser(shareAppIntent, getString(R.string.mensaje_compartir)));

        } else if ( url.startsWith("menumoreapp://") ) {

            // Creo el Intent de ver mas Apps
            shareAppIntent.setAction(Intent.ACTION_VIEW);
            // Searches the store for the developer name; with no app able to open market URIs the
            // ActivityNotFoundException is caught and logged.
            shareAppIntent.setData(Uri.parse("market://search?q=pub:" + developerName));
            try {
                startActivity(shareAppIntent);
            } catch (ActivityNotFoundException e) {
                Log.i(TAG, e.getMessage());
            }

        } else if (url.startsWith("menuexitapp://") ) {

            // The exit scheme opens the same confirmation dialog as the back key on the main page.
            salirApp(1);

        } else {

            //No manejo ninguna url
            manejado = false;
        }

        return manejado;
    }

    //POST: Lanza el Adsense Ads
    public void lanzadorInterstitial() {

        // Reads the same default preferences as the wmbPreference field; the counter defaults to 0
        // when no value has been stored.
        SharedPreferences wmbPreference = PreferenceManager.getDefaultSharedPreferences(this);

        int countInterstitial = wmbPreference.getInt("countInterstitial", 0);

        // Example with esperaInterstitial = 3 and interstitialInicioApp false: call one forces 0
        // and stores 1, call two reads 1, shows the ad and stores 2, call three stores 3, call
        // four reloads and stores 1, call five shows again.
        if (primerInicio){
            countInterstitial = 0;
            primerInicio = false;
        }

        // In start-up mode the first call goes from 0 to 1, so the interstitial loaded in onCreate
        // can be shown right away.
        if (interstitialInicioApp) {
            countInterstitial += 1;
            interstitialInicioApp = false;
        }

        Log.i(TAG, "primerInicio: "+ primerInicio);
        Log.i(TAG, "Count Interstitial Inicial: "+ Integer.toString(countInterstitial));

        // Edito la preferencia
        SharedPreferences.Editor editor = wmbPreference.edit();


        //Si yo estaba listo para mostrar Interstitial
        if ( countInterstitial == 1){
            // A count of 1 is the only point where the ad is shown.
            Log.i(TAG, "Ingreso para mostrar Adsense Interstistial");

            if (mInterstitialAd.isLoaded() ) {
                mInterstitialAd.show();
                Log.i(TAG, "Muestro Adsense Interstistial");
            } else {
                //Aqui no hubo oportunidad de mostrarlo
                countInterstitial = esperaInterstitial;
                // When the ad is not ready the count jumps to esperaInterstitial, so the block
                // below reloads it at once and resets to 1, and the next call tries to show it
                // again.
                Log.i(TAG, "Adsense Interstistial no estaba Ready");
            }
        }


        //Si es momento de Recargar el Interstitial
        if ( countInterstitial == esperaInterstitial ) {
            // With esperaInterstitial = 1 this branch runs on every call, so the count stays 1 and
            // an ad is shown and reloaded each time.
            mInterstitialAd.loadAd(adRequest);
            Log.i(TAG, "Cargo el Adsense Interstistial");
            //Reinicio el contador
            countInterstitial = 1;
            editor.putInt("countInterstitial", countInterstitial);
            //Si no me toca cargar Interstitial
        } else {
            // Between shows the counter advances by one per call and is stored for the next call.
            countInterstitial += 1;
            editor.putInt("countInterstitial", countInterstitial);

        }

        Log.i(TAG, "Count Interstitial Final: "+ Integer.toString(countInterstitial));

        // Aplica los cambios de preferencia
        editor.apply();

    }

    public void salirApp(int option) {

        // Both positive buttons write 0 to "countInterstitial" through these preferences before
        // finishing.
        final SharedPreferences wmbPreference = PreferenceManager.getDefaultSharedPreferences(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog cannot be dismissed with back or an outside touch, so the user must press one
        // of its buttons.
        builder.setCancelable(false);

        // Option 1 builds the exit confirmation, option 2 the no-connection notice; any other
        // value still creates and shows a dialog with nothing set on it.
        switch(option) {
            case 1:
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setMessage(getString(R.string.mensaje_salir_app));
                builder.setPositiveButton(getString(R.string.si),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                SharedPreferences.Editor editor = wmbPreference.edit();
                                editor.putInt("countInterstitial", 0);

                                // Aplica los cambios de preferencia
                                editor.apply();

                                finish();
                            }
                        });
                builder.setNegativeButton(getString(R.string.no),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                builder.setNeutralButton(getString(R.string.mas),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Random randomno = new Random();
                        // nextInt(3) yields 0 to 2, so indiceUrl is 1, 2 or 3 and always matches
                        // one of the cases below.
                        int indiceUrl = 1 + randomno.nextInt( 3 );

                        // A missing handler for the chosen link is caught and logged, and the
                        // dialog still closes.
                        try {
                            switch(indiceUrl) {
                                case 1:
                                    browser.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(getString(R.string.app_mas_url_1))));
                                    break;
                                case 2:
                                    browser.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(getString(R.string.app_mas_url_2))));
                                    break;
                                case 3:
                                    browser.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(getString(R.string.app_mas_url_3))));
                                    break;
                            }
                        } catch (ActivityNotFoundException e) {
                            Log.i(TAG, e.getMessage());
                        }
                    }
                });
                builder.setTitle(getString(R.string.salirApp));
                break;
            case 2:
                builder.setIcon(android.R.drawable.ic_dialog_info);
                builder.setTitle(getString(R.string.noconnectionTitle));
                builder.setMessage(getString(R.string.noconnectionBig));
                builder.setPositiveButton(getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                SharedPreferences.Editor editor = wmbPreference.edit();
                                editor.putInt("countInterstitial", 0);

                                // Aplica los cambios de preferencia
                                editor.apply();
                                // Finishing here closes the activity after the offline dialog,
                                // since the WebView has no content to show.
                                finish();
                            }
                        });
                break;
            default:
                break;
        }

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Values 1 to 8 each select one theme; any other value matches no case and leaves the theme
     * declared for the activity in place.
     */
    private void changeStyle(int style){

        switch(style) {
            case 1:
                setTheme(R.style.AppThemeRed);
                Log.i(TAG, "Color Seleccionado: "+String.valueOf(style));
                break;
            case 2:
                setTheme(R.style.AppThemeTeal);
                Log.i(TAG, "Color Seleccionado: "+String.valueOf(style));
                break;
            case 3:
                setTheme(R.style.AppThemeYellow);
                Log.i(TAG, "Color Seleccionado: "+String.valueOf(style));
                break;
            case 4:
                setTheme(R.style.AppThemeOrange);
                Log.i(TAG, "Color Seleccionado: "+String.valueOf(style));
                break;
            case 5:
                setTheme(R.style.AppThemeGreen);
                Log.i(TAG, "Color Seleccionado: "+String.valueOf(style));
                break;
            case 6:
                setTheme(R.style.AppThemeGrey);
                Log.i(TAG, "Color Seleccionado: "+String.valueOf(style));
                break;
            case 7:
                setTheme(R.style.AppThemePink);
                Log.i(TAG, "Color Seleccionado: "+String.valueOf(style));
                break;
            case 8:
                setTheme(R.style.AppThemeBlue);
                Log.i(TAG, "Color Seleccionado: "+String.valueOf(style));
                break;

        }
    }

    //PRE: Recibe el layout al cual ajustar color, y el estilo de color seleccionado
    //POST: Ajusta el color de las barras al recibido por parametro
    private void changeBackgroundColorLayout(LinearLayout contenedorAdd,LinearLayout contenedorMeGusta, int style) {

        // Uses the same 1 to 8 mapping as changeStyle, so the bar colour matches the theme's
        // primary colour; other values leave the background unchanged.
        switch(style) {
            case 1:
                contenedorAdd.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryRed));
                Log.i(TAG, "Color Seleccionado: "+String.valueOf(style));
                break;
            case 2:
                contenedorAdd.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryTeal));
                Log.i(TAG, "Color Seleccionado: "+String.valueOf(style));
                break;
            case 3:
                contenedorAdd.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryYellow));
                Log.i(TAG, "Color Seleccionado: "+String.valueOf(style));
                break;
            case 4:
                contenedorAdd.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryOrange));
                Log.i(TAG, "Color Seleccionado: "+String.valueOf(style));
                break;
            case 5:
                contenedorAdd.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryGreen));
                Log.i(TAG, "Color Seleccionado: "+String.valueOf(style));
                break;
            case 6:
                contenedorAdd.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryGrey));
                Log.i(TAG, "Color Seleccionado: "+String.valueOf(style));
                break;
            case 7:
                contenedorAdd.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryPink));
                Log.i(TAG, "Color Seleccionado: "+String.valueOf(style));
                break;
            case 8:
                contenedorAdd.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
                Log.i(TAG, "Color Seleccionado: "+String.valueOf(style));
                break;

        }
    }


}
