/*
 * Dialog button listener for ShowCompaniesAct whose click does nothing.
 */
package app.data;

import android.content.DialogInterface;

import com.pririlin.TheProbationofOffendersAct1958.ShowCompaniesAct;

public class CompanyNoOpClickListener implements DialogInterface.OnClickListener {
    public final ShowCompaniesAct company;

    public CompanyNoOpClickListener(ShowCompaniesAct companiesAct) {
        this.company =companiesAct;
    }

    /**
     * The click changes no state, preference or view of the companies screen.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        //Do nothing
    }
}
