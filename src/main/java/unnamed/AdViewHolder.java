package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dzar.app.as.myphotoapplock.R;

/**
 * A cell of the promo grids: the app's icon and its name.
 */
public class AdViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public TextView textView;

    public AdViewHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.imgicon);
        textView = (TextView) itemView.findViewById(R.id.txtAppname);
    }
}
