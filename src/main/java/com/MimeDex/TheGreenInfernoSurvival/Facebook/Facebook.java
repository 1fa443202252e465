/*
 * Wraps a Facebook SDK session in static state that the whole app shares. setActivity stores the
 * activity and view, creates the UiLifecycleHelper and tries to reopen a cached session without
 * showing a login screen. Each login path ends in FetchUserDetails, which sends an asynchronous
 * /me request and fills nombre, user_id and is_log. Logout clears those values. SendBrag shares a
 * score through the native share dialog or a web feed dialog. Every method depends on setActivity
 * having run first.
 */
package com.MimeDex.TheGreenInfernoSurvival.Facebook;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.MimeDex.TheGreenInfernoSurvival.hframework.debug.Debug;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.Session.StatusCallback;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.WebDialog;
import com.facebook.widget.WebDialog.OnCompleteListener;

import java.util.Arrays;

public class Facebook {

	/**
	 * Forwarded from the activity lifecycle. It tracks native dialog calls for SendBrag.
	 */
	public static UiLifecycleHelper fbUiLifecycleHelper;
	static boolean permision_granted;

	static boolean is_log = false;
    static String nombre = null;
    static String user_id;

    static Activity activity;

	static View view;

	public static void setActivity(Activity _activity, Bundle _saved, View view){
        activity = _activity;
        Facebook.view = view;

        fbUiLifecycleHelper = new UiLifecycleHelper(activity, new StatusCallback() {
            @Override
            public void call(Session session, SessionState state, Exception exception) {
                Debug.log("facebbok " + state);

            }
        });
        fbUiLifecycleHelper.onCreate(_saved);

        OpenSession();

	}
	
	public static boolean isLog(){
        return is_log;
    }

    public static String getNombre(){
    	return nombre;
    }

    public static String getUserId(){
    	return user_id;
    }

	
	/**
	 * Reads the flag and clears it, so a true value is reported only once.
	 */
	public static boolean isPermisionGranted() {
	
		boolean aux = permision_granted;
		permision_granted = false;
		
		return aux;
	}
	public static void CreateNewSession(){


		
	}

	public static void OpenSession(){
		Debug.log("open");
		Session session = Session.getActiveSession();
		
		// Only acts when the active session is neither opened nor closed. Passing false means it
		// opens only from a cached token and never shows login UI.
		if (!session.isOpened() && !session.isClosed()) {
			
		    Session.openActiveSession(activity, false, Arrays.asList("public_profile","email", "user_friends"),new StatusCallback() {
		    	@Override
		    	public void call(Session session, SessionState state,
		    			Exception exception) {

		    		FetchUserDetails();
		    		
		    	}
		    });
		    Debug.log("login");
		} 
		
		
	}
	
	public static void Logout(){
		Session session = Session.getActiveSession();
		session.closeAndClearTokenInformation();
		is_log = false;
		nombre = null;
		user_id = null;
	}
	
	public static void logIn(){
		Debug.log("login");
		Session session = Session.getActiveSession();
		
		// A session that is not yet open is opened for read with the three permissions. In any
		// other state, openActiveSession with true builds a new active session and may show the
		// login UI. Every path fetches user details in its callback.
		if (!session.isOpened() && !session.isClosed()) {
		    session.openForRead(new Session.OpenRequest(activity)
		        .setPermissions(Arrays.asList("public_profile","email", "user_friends"))
		        .setCallback(new StatusCallback() {
		        	@Override
			    	public void call(Session session, SessionState state,
			    			Exception exception) {

			    		FetchUserDetails();
			    		
			    	}
		        }));
		} else {
		    Session.openActiveSession(activity, true, new Session.StatusCallback() {

		      // callback when session changes state
		    	
		      @Override
		      public void call(Session session, SessionState state, Exception exception) {

			    		FetchUserDetails();
		      }
		    });
		  }
		
		
	}
	
	public static void FetchUserDetails(){
		// Once is_log is true, no more /me requests are sent, so name and id are fetched once a
		// login; Logout clears them.
		if(!is_log){
	        
	        final Session session = Session.getActiveSession();
	        Request meRequest = Request.newMeRequest(session, new Request.GraphUserCallback() {
	            public void onCompleted(GraphUser user, Response response) {
	                 
	                // Error handling
	                FacebookRequestError error = response.getError();
	                if (error != null) {
	                   Debug.log(error.toString());
	                }
	              
	                else if (session == Session.getActiveSession()) {
	                    nombre = user.getName();
	                    user_id = user.getId();	                    
	                    is_log = true;
	                }
	            }                  
	        });               
	        meRequest.executeAsync();
		
		}
	}

	
	
	public static void CheckForPermission(String _permission){
		
	}
	
	public static void FetchFriendDetails(){

		
	}
	
	public static void SendBrag(int _score){
		
		// For example, a score of 120 gives "Score: 120".
		final String description = "Score: "+_score;
	    		       
		// The native share dialog is used when the installed Facebook app supports it. Otherwise
		// the web feed dialog is shown.
		if (FacebookDialog.canPresentShareDialog(activity,
			    FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) {
			    FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(activity)
			        .setLink("http://www.studio.example")
			        .setName("My latest score on The Green Inferno Survival!")
			        .setCaption(description)
			        .setPicture("http://imagizer.imageshack.us/v2/280x200q90/856/z6qm.png")
			        .build();
					Debug.log("native");
			    // Tracking the pending call lets its result come back through onActivityResult,
			    // which AndroidGame forwards.
			    fbUiLifecycleHelper.trackPendingDialogCall(shareDialog.present());

			} else {
				Debug.log("nonative");		
				// The web dialog is created on the UI thread that owns view, through that view's
				// message queue.
				view.post(new Runnable() {
					
					@Override
					public void run() {
				    	Bundle params = new Bundle();
				    	params.putString("link", "http://www.studio.example");
				    	params.putString("name", "My latest score on The Green Inferno Survival!");
				        // The caption is empty here, and the score goes in the description field
				        // instead.
				        params.putString("caption", "");
				        params.putString("description", description);
				        params.putString("picture", "http://imagizer.imageshack.us/v2/280x200q90/856/z6qm.png");
				        showDialogWithoutNotificationBar("feed", params);
					
					}
				});
				
			}
		
		
	}
	
	private static void showDialogWithoutNotificationBar(String action, Bundle params) {
	    // Create the dialog
		WebDialog dialog = new WebDialog.Builder(activity, Session.getActiveSession(), action, params)
												        .setOnCompleteListener(new OnCompleteListener() {
												            @Override
												            public void onComplete(Bundle values, FacebookException error) {
												            	// A cancelled dialog counts as normal, so only other
												            	// errors are logged.
												            	if(error != null && !(error instanceof FacebookOperationCanceledException)){
												            		Debug.log("eerror");
												            	
												            }
												            
												            }
												        }).build();
	    Window dialog_window = dialog.getWindow();
	    // Sets the fullscreen flag on the dialog window so the status bar stays hidden, matching
	    // the activity.
	    dialog_window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

	    dialog.show();
	}
	
	public static void SendScore(int nScore){
		
	}
	public static void ReadScores(){


	}
	public static void RequestWritePermissions(){

		
	}

}
