package app.data;

import com.pririlin.TheProbationofOffendersAct1958.MainActivity;

import java.util.List;

/**
 * Stores product details on the main screen for a later purchase flow.
 */
public class MainPurchasesListener implements c.b.a.a.l{
    public final MainActivity activity;

    @Override
    public void a(c.b.a.a.g billingResult, List<c.b.a.a.j> skuDetails) {
// Process the result.
        if (billingResult.a == 0) {
            activity.skuDetails=skuDetails;
        }
    }
    public MainPurchasesListener(MainActivity activity)
    {
        this.activity=activity;
    }
}
