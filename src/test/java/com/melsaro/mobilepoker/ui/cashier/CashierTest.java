/*
 * Exercises the cashier screen's tabs against GameServerStandIn. The tests cover the balance label
 * and its live update from a pushed message, deposit limits and the payment page intent, and
 * withdrawal replies shown as toasts. They also cover transfers checked against the balance, the
 * history list and the ID verification answer. open logs a user in and stores the launched
 * activity in the cashier field; every other helper reads views from that field, so open must come
 * first. page selects a tab by id and polls the fragment manager until a resumed fragment of the
 * requested class has a view.
 */
package com.melsaro.mobilepoker.ui.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melsaro.mobilepoker.AppHost;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.standin.GameServerStandIn;
import com.melsaro.mobilepoker.ui.cashier.fragments.DepositFragment;
import com.melsaro.mobilepoker.ui.cashier.fragments.HistoryFragment;
import com.melsaro.mobilepoker.ui.cashier.fragments.TransferFragment;
import com.melsaro.mobilepoker.ui.cashier.fragments.VerifyFragment;
import com.melsaro.mobilepoker.ui.cashier.fragments.WithdrawFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CashierTest {

    /**
     * Started but not logged in, because open picks the user for each test.
     */
    private final AppHost host = new AppHost().start();
    private CashierActivity cashier;

    @Test
    public void balanceShowsAndFollowsTheServer() {
        open("alice", "alice123");
        assertEquals("2500", balance());
        // The test expects Cash 123400 to be displayed as 1234, so the label shows the cash
        // divided by 100.
        GameServerStandIn.sendToAll(1003, "{\"Currency\":1,\"Cash\":123400,\"Points\":0,\"CashOnTable\":0}");
        host.waitUntil("the new balance", () -> "1234".equals(balance()));
    }

    @Test
    public void depositRefusesAmountsOutsideTheGatewayAndOpensThePaymentPage() {
        open("alice", "alice123");
        View page = page(CashierSectionPagerAdapter.DEPOSIT, DepositFragment.class);
        Spinner gateways = page.findViewById(R.id.gateway_spinner);
        // Spinner position 1 is the gateway whose limits text holds "$50 "; waiting for that text
        // ensures its fields are built before the account box is looked up.
        gateways.setSelection(1);
        host.waitUntil("the bank transfer form", () -> ((TextView) page.findViewById(R.id.gateway_limits)).getText().toString().contains("$50 "));
        EditText iban = child((ViewGroup) page.findViewById(R.id.gateway_fields), EditText.class);
        iban.setText("DE1234567890123");

        // 20 lies below the gateway's $50 minimum and 6000 above its maximum; each must put an
        // error on the amount box.
        submitAmount(page, "20");
        assertNotNull(((EditText) page.findViewById(R.id.gateway_amount)).getError());
        submitAmount(page, "6000");
        assertNotNull(((EditText) page.findViewById(R.id.gateway_amount)).getError());
        // Checked only after both refusals, so neither may have started the payment page.
        assertNull(shadowOf(cashier).getNextStartedActivity());

        submitAmount(page, "100");
        // A one-element array lets the lambda store the intent it polls for, since a lambda cannot
        // assign a local variable.
        Intent[] payment = new Intent[1];
        host.waitUntil("the payment page", () -> (payment[0] = shadowOf(cashier).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, payment[0].getAction());
        // The amount of 100 entered becomes deposit=10000 in the URL, the same factor of 100 seen
        // in the balance, and spinner position 1 becomes gateway=2.
        assertEquals(GameServerStandIn.HTTP_BASE + "pay?deposit=10000&gateway=2", payment[0].getDataString());
    }

    @Test
    public void withdrawShowsTheReplyOrItsError() {
        open("bob", "bob123");
        View page = page(CashierSectionPagerAdapter.WITHDRAW, WithdrawFragment.class);
        EditText holder = child((ViewGroup) page.findViewById(R.id.gateway_fields), EditText.class);
        // The holder field must capitalize words; the exact combined input type is compared.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS, holder.getInputType());
        holder.setText("Bob Baker");
        // For this user 40 is accepted and 60 is refused; the refusal text comes from the server
        // reply, not from a string resource.
        submitAmount(page, "40");
        host.waitUntil("the request sent", () -> cashier.getString(R.string.withdrawal_request_sent).equals(ShadowToast.getTextOfLatestToast()));
        submitAmount(page, "60");
        host.waitUntil("the server's refusal", () -> "Not enough funds".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void transferOverTheBalanceIsRefusedAndAGoodOneChangesIt() {
        open("alice", "alice123");
        View page = page(CashierSectionPagerAdapter.TRANSFER, TransferFragment.class);
        ((EditText) page.findViewById(R.id.transfer_receiver)).setText("bob");
        EditText amount = page.findViewById(R.id.transfer_amount);
        // 3000 exceeds the 2500 balance, so the screen must put the not-enough-funds error on the
        // amount box.
        amount.setText("3000");
        page.findViewById(R.id.transfer_submit).performClick();
        host.waitUntil("the refusal", () -> amount.getError() != null);
        assertEquals(cashier.getString(R.string.transfer_not_enough_funds), amount.getError().toString());

        amount.setText("100");
        page.findViewById(R.id.transfer_submit).performClick();
        // A transfer of 100 leaves 2500 - 100 = 2400.
        host.waitUntil("the new balance", () -> "2400".equals(balance()));
        assertEquals(cashier.getString(R.string.transfer_success, "$100", "bob"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyListsTheTransactionsAndVerifyShowsTheAnswer() {
        open("alice", "alice123");
        View history = page(CashierSectionPagerAdapter.HISTORY, HistoryFragment.class);
        host.waitUntil("the deposit row", () -> AppHost.texts(history).contains("Deposit"));
        assertTrue(AppHost.texts(history).contains("Completed"));

        View verify = page(CashierSectionPagerAdapter.VERIFY, VerifyFragment.class);
        ((EditText) verify.findViewById(R.id.verify_gov_id)).setText("X1234567");
        verify.findViewById(R.id.verify_submit).performClick();
        host.waitUntil("the answer", () -> AppHost.texts(verify).contains(cashier.getString(R.string.governmend_id_sent)));
    }

    private void open(String user, String password) {
        host.logIn(user, password);
        cashier = host.launch(CashierActivity.class);
    }

    private String balance() {
        return ((TextView) cashier.findViewById(R.id.balance)).getText().toString();
    }

    /** Shows the page and returns its view once it is there. */
    private View page(int pageId, Class<? extends Fragment> type) {
        // Polls until a fragment of the type is resumed and has a view; if several match, the last
        // one iterated wins.
        cashier.setActivePage(pageId);
        View[] view = new View[1];
        host.waitUntil(type.getSimpleName(), () -> {
            for (Fragment fragment : cashier.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.isResumed()) {
                    view[0] = fragment.getView();
                }
            }
            return view[0] != null;
        });
        return view[0];
    }

    private void submitAmount(View page, String amount) {
        EditText box = page.findViewById(R.id.gateway_amount);
        box.setText(amount);
        // Clears any earlier error so that a stale one cannot satisfy the next assertion.
        box.setError(null);
        page.findViewById(R.id.gateway_submit).performClick();
    }

    /**
     * Searches direct children only; the first child of the type is returned, and if none is found
     * the test fails with an AssertionError.
     */
    private static <V extends View> V child(ViewGroup group, Class<V> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (type.isInstance(group.getChildAt(i))) {
                return type.cast(group.getChildAt(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
