/*
 * Registrar of the stand-in screens: maps the configs of services that are not rebuilt here (the
 * album) to their stand-ins in stubs/, so that opening one by 2002001 starts the stand-in.
 */
package standin;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.AlbumActivityConfig;

import standin.album.AlbumActivity;

public class StandInStatic {
    static {
        TbadkCoreApplication.getInst().RegisterIntent(AlbumActivityConfig.class, AlbumActivity.class);
    }
}
