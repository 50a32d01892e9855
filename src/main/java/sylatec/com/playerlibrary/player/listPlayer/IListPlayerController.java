/*
 * Empty interface with no methods, implemented by AliListPlayerCore.
 */
package sylatec.com.playerlibrary.player.listPlayer;

public interface IListPlayerController {

}
