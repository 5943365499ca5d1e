package com.elmera.bidmything;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elmera.bidmything.Controllers.Design.DesignerActivity;
import com.elmera.bidmything.Utils.Misc;
import com.elmera.bidmything.Utils.Constants;

import org.junit.Test;

import java.time.Duration;

public class DesignerTest extends DesignerTestBase {

    /** J12: stats, items and banners come from the server's card. */
    @Test
    public void ownerSeesCardStatsItemsAndBanners() throws Exception {
        addOwnCard();
        String id = String.valueOf(cardId);
        for (String stat : new String[]{"view", "view", "save", "contact", "contact", "contact"}) {
            api().doPostUpdateCardStat(id, stat).execute();
        }
        api().doPostAddCardItem(id, "Welcome", "Motto", "", "-", "1").execute();
        api().doPostSetCardProfile(id, Constants.BASE_URL + "uploads/a.png").execute();

        DesignerActivity designer = openDesigner();
        assertEquals("2", ((TextView) designer.findViewById(R.id.views_count)).getText().toString());
        assertEquals("1", ((TextView) designer.findViewById(R.id.saves_count)).getText().toString());
        assertEquals("3", ((TextView) designer.findViewById(R.id.calls_count)).getText().toString());

        click(designer, R.id.stats_layout);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Misc.dpToPx(81), designer.findViewById(R.id.stat_detail_layout).getLayoutParams().width);

        RecyclerView recycler = designer.findViewById(R.id.recycler);
        assertEquals(2, recycler.getAdapter().getItemCount());
        assertEquals("Motto", ((TextView) row(recycler, 1).findViewById(R.id.item_label)).getText().toString());
        assertEquals("Welcome", ((TextView) row(recycler, 1).findViewById(R.id.item_value)).getText().toString());
        // one banner page and the owner's add slot
        assertEquals(2, ((ViewPager) designer.findViewById(R.id.profile_pager)).getAdapter().getCount());
    }
}
