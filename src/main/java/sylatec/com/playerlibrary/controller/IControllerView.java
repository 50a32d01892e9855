/*
 * Empty interface that BasePlayerController implements alongside IPlayerController.
 */
package sylatec.com.playerlibrary.controller;

public interface IControllerView {

}
