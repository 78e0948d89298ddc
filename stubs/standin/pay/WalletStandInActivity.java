/*
 * Stand-in for the payment service's wallet screen (the screen behind PayWalletActivityConfig),
 * which is not part of this app. It pays nothing: it answers "not paid" (RESULT_CANCELED) and
 * closes. Only test code may answer "paid", by a subclass that overrides isPaid(); a paid shop
 * order (pay type 5) is then reported to the shop server (cmd 1003131, order_id) as the payment
 * service would do, and the answer is RESULT_OK.
 */
package standin.pay;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.tbadk.core.atomData.PayWalletActivityConfig;
import com.baidu.tbadk.pay.PayConfig;

public class WalletStandInActivity extends Activity {
    /** The shop's order payment command (EcommStatic's task for TbConfig.ECOMM_ORDER_PAY). */
    static final int CMD_ORDER_PAY = 1003131;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayConfig config = (PayConfig) getIntent().getSerializableExtra(PayWalletActivityConfig.PAY_CONFIG);
        boolean paid = config != null && isPaid();
        if (paid && config.getPayType() == 5) {
            HttpMessage message = new HttpMessage(CMD_ORDER_PAY);
            message.addParam("order_id", config.getOrderId());
            message.addParam("amount", config.getAmount());
            MessageManager.getInstance().sendMessage(message);
        }
        setResult(paid ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    /** Whether the payer paid: never, here. */
    protected boolean isPaid() {
        return false;
    }
}
