/*
 * Empty interface with no methods, and nothing in these files implements it.
 */
package sylatec.com.playerlibrary.player.listPlayer;

public interface OnLifeCycleView {

}
