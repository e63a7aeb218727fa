package app.data;

import com.pririlin.TheProbationofOffendersAct1958.ShowCompaniesAct;

import java.util.List;

public class PurchaseListListener implements c.b.a.a.l {
    public final ShowCompaniesAct activity;

    public PurchaseListListener(ShowCompaniesAct activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.b.a.a.g i, List<c.b.a.a.j> list) {
        // The product list is only stored on response code 0, so a failed query keeps the previous
        // list.
        if (i.a == 0) {
            activity.productDetails = list;
        }
    }
}
