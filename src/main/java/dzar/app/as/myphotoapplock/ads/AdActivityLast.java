/*
 * Exit screen that shows the same grid of promoted apps and falling smileys as AdActivityFirst. It
 * loads them through the same LoadItemsTask-to-showItems path, and a grid tap opens the store page
 * and records the click. The yes button goes to the home screen and finishes this activity. The no
 * button and back both start AdActivityFirst.
 */
package dzar.app.as.myphotoapplock.ads;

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
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.waynell.library.DropAnimationView;

import dzar.app.as.myphotoapplock.R;

import java.util.ArrayList;

import unnamed.AdItem;
import unnamed.AdViewHolder;
import unnamed.RecyclerClickHelper;

public class AdActivityLast extends AppCompatActivity {
    private RelativeLayout rootLayout;

    RecyclerView exitRecycler;
    /**
     * Replaced in showItems and read by ItemClickListener at click time.
     */
    ArrayList<AdItem> items = new ArrayList<AdItem>();

    private Button exitYesButton, exitNoButton;
    private TextView exitText;

    int counter = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads_activity_close);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        rootLayout = (RelativeLayout) findViewById(R.id.rlayout_id);
        final DropAnimationView dropAnimationView = (DropAnimationView) findViewById(R.id.drop_animation_view);
        dropAnimationView.setDrawables(R.drawable.smily_1,R.drawable.smily_2,R.drawable.smily_3,R.drawable.smily_4,
                R.drawable.smily_5,R.drawable.smily_6,R.drawable.smily_7,R.drawable.smily_8,R.drawable.smily_9,R.drawable.smily_10,
                R.drawable.smily_11,R.drawable.smily_12);
        dropAnimationView.startAnimation();

        exitYesButton = (Button) findViewById(R.id.exit_yes);
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500); //You can manage the time of the blink with this parameter
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        exitNoButton = (Button) findViewById(R.id.exit_no);
        exitText = (TextView) findViewById(R.id.txt_exit);
        // The yes button leaves to the home screen. The no button returns to AdActivityFirst.
        exitYesButton.setOnClickListener(new HomeClickListener());
        exitNoButton.setOnClickListener( new PromoClickListener());
        // The vibrate animation runs on the exit text only.
        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.vibrate);
        exitText.startAnimation(myAnim);
        // Lookup the recyclerview in activity layout
        exitRecycler = (RecyclerView) findViewById(R.id.recycle_exit);

        exitRecycler.setHasFixedSize(true);
        // While frozen, the RecyclerView defers layout requests and ignores scroll calls.
        exitRecycler.setLayoutFrozen(true);

        // Set layout manager to position the items
        GridLayoutManager mgr = new GridLayoutManager(this, 3);
        mgr.setOrientation(LinearLayoutManager.VERTICAL);

        exitRecycler.setLayoutManager(mgr);

        // The list is empty on a new instance, so the task path is taken.
        if (items.size() > 0) {
            showItems();
        } else {
            new LoadItemsTask().execute();
        }
    }

    private void showItems() {
        // ItemClickListener reads this field, so tapped positions match the list given to the
        // adapter.
        items = AdItem.loadAll();
        boolean isDataFound = items.size() > 0;

        if (isDataFound) {
            exitRecycler.setAdapter(new ItemAdapter(this, items));

            // The helper delivers taps on grid rows to ItemClickListener.
            RecyclerClickHelper.attach(exitRecycler).setOnItemClickListener(new ItemClickListener());
        } else {
            onNoItems();
        }
    }

    private void onNoItems() {
    }

    /**
     * Tries a store app through the market scheme first. If no app handles it,
     * ActivityNotFoundException switches to the web page for the same package id.
     */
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

    public class ItemAdapter extends RecyclerView.Adapter {
        /**
         * The constructor stores the activity's list reference, so both share one list.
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
            // The cast is valid because createItemHolder creates every holder here.
            bindItem((AdViewHolder)holder, position);
        }

        public AdViewHolder createItemHolder(ViewGroup parent, int viewType) {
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
     * There is no background work; onPostExecute calls showItems on the main thread once the task
     * completes.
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

    /**
     * Opens the store page before recording the click for the tapped item.
     */
    class ItemClickListener implements RecyclerClickHelper.OnItemClickListener{

        @Override
        public void onItemClick(RecyclerView recyclerView, int position, View view) {
            openStore(items.get(position).getTitle(), items.get(position).getPackageName());
            items.get(position).recordClick();

        }
    }

    /**
     * super is not called and the activity is not finished, so this screen stays in the task under
     * AdActivityFirst.
     */
    @Override
    public void onBackPressed() {
        Intent resumemain = new Intent(AdActivityLast.this,AdActivityFirst.class);
        startActivity(resumemain);
    }


    /**
     * Does the same as back: it starts AdActivityFirst without finishing this screen.
     */
    class PromoClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            Intent intent = new Intent(AdActivityLast.this,AdActivityFirst.class);
            startActivity(intent);

        }

    }

    class HomeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // ACTION_MAIN with CATEGORY_HOME resolves to the launcher.
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            startActivity(homeIntent);
            // Removes this screen so it is not on top when the task returns.
            finish();

        }

    }
}
