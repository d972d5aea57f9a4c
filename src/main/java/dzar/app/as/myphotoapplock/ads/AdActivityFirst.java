/*
 * Launch screen that shows a three-column grid of promoted apps, two pulsing buttons and a
 * background of falling smileys. Loading goes through LoadItemsTask, whose onPostExecute calls
 * showItems on the UI thread. showItems fills the shared items list from AdItem.loadAll, installs
 * ItemAdapter and attaches a click helper. A grid tap opens that app's store page and records the
 * click. The privacy button opens ActivityPrivacyPolicy, the yes button opens
 * War_StartMainActivity, and back opens AdActivityLast instead of leaving.
 */
package dzar.app.as.myphotoapplock.ads;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.waynell.library.DropAnimationView;

import dzar.app.as.myphotoapplock.R;
import dzar.app.as.myphotoapplock.War_StartMainActivity;

import java.util.ArrayList;

import unnamed.AdItem;
import unnamed.AdViewHolder;
import unnamed.AppConstants;
import unnamed.RecyclerClickHelper;

public class AdActivityFirst extends AppCompatActivity {
    RecyclerView recyclerView;
    private RelativeLayout rootLayout;

    /**
     * Shared by showItems and the click listener, which indexes it by adapter position; showItems
     * replaces it with a new list.
     */
    ArrayList<AdItem> items = new ArrayList<AdItem>();

    private TextView freeAppText;
    private ImageView freeAppImage;
    private Context context;

    private Button privacyPolicyButton, yesButton;

    private LinearLayout nativeAdLayout;

    int counter = 0;

    private StartAppNativeAd nativeAd = new StartAppNativeAd(this);
    @SuppressLint("WrongConstant")
    public void initViews(){
        nativeAdLayout = (LinearLayout)findViewById(R.id.ll_native);
        // The native ad container starts hidden and nothing in this class shows it.
        nativeAdLayout.setVisibility(View.GONE);
        freeAppImage= (ImageView) findViewById(R.id.imgFreeApp);
        freeAppText = (TextView) findViewById(R.id.txtFreeApp);
        privacyPolicyButton = (Button) findViewById(R.id.privacypolicy);
        yesButton = (Button) findViewById(R.id.tap_to_yes);
        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.vibrate);
        yesButton.startAnimation(myAnim);
        privacyPolicyButton.startAnimation(myAnim);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads_activity_launch);
        context = AdActivityFirst.this;
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initViews();

        rootLayout = (RelativeLayout) findViewById(R.id.rlayout_id);

        privacyPolicyButton.setOnClickListener(new PrivacyClickListener());
        yesButton.setOnClickListener(new StartClickListener());

        if (AppConstants.SHOW_INTERSTITIAL){

        }

        // Lookup the recyclerview in activity layout
        recyclerView = (RecyclerView) findViewById(R.id.fragment_app_inter_recycle_view);

        recyclerView.setHasFixedSize(true);
        // A frozen RecyclerView defers layout requests and ignores scroll calls.
        recyclerView.setLayoutFrozen(true);

        // Set layout manager to position the items
        GridLayoutManager mgr = new GridLayoutManager(this, 3);
        // Items fill rows left to right, three per row; for example, 7 items give rows of 3, 3 and
        // 1.
        mgr.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(mgr);



        // On a newly created activity the list starts empty, so loading goes through
        // LoadItemsTask.
        if (items.size() > 0) {
            showItems();
        } else {
            new LoadItemsTask().execute();
        }
        final DropAnimationView dropAnimationView = (DropAnimationView) findViewById(R.id.drop_animation_view);
        dropAnimationView.setDrawables(R.drawable.smily_1,R.drawable.smily_2,R.drawable.smily_3,R.drawable.smily_4,
                R.drawable.smily_5,R.drawable.smily_6,R.drawable.smily_7,R.drawable.smily_8,R.drawable.smily_9,R.drawable.smily_10,
                R.drawable.smily_11,R.drawable.smily_12);
        dropAnimationView.startAnimation();
    }

    private void showItems() {
        // The listener below reads this field at click time, so positions index the list loaded
        // here.
        items = AdItem.loadAll();
        boolean isDataFound = items.size() > 0;

        if (isDataFound) {
            recyclerView.setAdapter(new ItemAdapter(this, items));

            RecyclerClickHelper.attach(recyclerView).setOnItemClickListener(new RecyclerClickHelper.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, int position, View view)
                {
                    // The store is opened before the click is recorded.
                    openStore(items.get(position).getTitle(), items.get(position).getPackageName());
                    items.get(position).recordClick();
                }
            });
        } else {
            onNoItems();
        }
    }

    private void onNoItems() {
    }

    private void openStore(String title, String packageName){
        try
        {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        }
        catch (ActivityNotFoundException anfe)
        {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
    // Create the basic adapter extending from RecyclerView.Adapter
    public class ItemAdapter extends RecyclerView.Adapter {
        /**
         * This shadows the activity's list. The constructor stores the same reference that the
         * activity holds, so adapter and activity read one list.
         */
        ArrayList<AdItem> items = new ArrayList<AdItem>();
        Context context;
        public ItemAdapter(Context context,ArrayList<AdItem> items) {
            this.items = items;
            this.context=context;
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createItemHolder is the only source of holders for this
            // adapter.
            bindItem((AdViewHolder)holder, position);
        }

        public AdViewHolder createItemHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row view itself.
            View v=LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_adview_listitem,parent,false);
            return new AdViewHolder(v);

        }
        public void bindItem(AdViewHolder holder, int position) {
            AdItem item = items.get(position);
            // Set item views based on your views and data model
            Picasso.with(context)
                    .load(item.getImageUrl())
                    .into(holder.imageView);
            holder.textView.setText(item.getTitle());
        }
        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * doInBackground does no work, so the task only delays showItems until onPostExecute, which
     * runs on the main thread after onCreate returns.
     */
    class LoadItemsTask extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected void onPreExecute(){
            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            showItems();
        }
    }

    class PrivacyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            startActivity(new Intent(AdActivityFirst.this,ActivityPrivacyPolicy.class));

        }

    }



    /**
     * The main activity is started without finishing this one, so this screen stays on the back
     * stack.
     */
    class StartClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            startActivity(new Intent(AdActivityFirst.this,War_StartMainActivity.class));
        }

    }

    /**
     * super is not called, so back never leaves this screen. CLEAR_TOP removes anything above an
     * existing AdActivityLast in the task.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(AdActivityFirst.this, AdActivityLast.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
}
