/*
 * Registrar of the stand-in screens: maps the configs of services that are not rebuilt here (the
 * album, the wallet) to their stand-ins in stubs/, so that opening one by 2002001 starts the stand-in.
 */
package standin;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.AlbumActivityConfig;
import com.baidu.tbadk.core.atomData.PayWalletActivityConfig;

import standin.album.AlbumActivity;
import standin.pay.WalletStandInActivity;

public class StandInStatic {
    static {
        TbadkCoreApplication.getInst().RegisterIntent(AlbumActivityConfig.class, AlbumActivity.class);
        TbadkCoreApplication.getInst().RegisterIntent(PayWalletActivityConfig.class, WalletStandInActivity.class);
    }
}
