/*
 * Shows one folder at a time in a list, opens files in other apps through view intents, and
 * copies, moves, renames, deletes, shares and describes the entries the user selects. onCreate
 * picks the root folder from TalratecApplication.storageMode, builds a FileBrowser on it and wires
 * the FileAdapter and click listeners to the ListView. loadFiles starts a LoadFilesThread, and the
 * shared files list is what the adapter and both click paths index by row position. Selection
 * lives in the adapter's checkedStates; updateMenuState turns it into 0/1 flags that
 * onCreateOptionsMenu reads after invalidateOptionsMenu. Copy or cut records the selection and its
 * source folder, and a later paste runs CopyFilesTask or MoveFilesTask into the folder shown at
 * that moment.
 */
package talratec.app.filemanager.filemanager;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.andremion.counterfab.CounterFab;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import talratec.app.filemanager.AdIds;
import talratec.app.filemanager.R;
import talratec.app.filemanager.TalratecApplication;
import talratec.app.filemanager.browser.FileBrowser;
import talratec.app.filemanager.browser.ThumbnailTask;
import talratec.app.filemanager.util.StorageAccess;
import talratec.app.filemanager.util.Toasts;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FilaManager_MainActivity extends AppCompatActivity
{
	FileAdapter adapter;
	CounterFab fab;
	File rootDir;
	ListView listView;
	TextView pathView;
	/**
	 * Entries of the folder now shown, by row position; it stays null until a listing is loaded,
	 * and openFile, onItemClick and getCount all check for that.
	 */
	List<FileItem> files;
	FileBrowser navigator;
	/**
	 * Items captured by copySelected; only their names are used at paste time, joined to
	 * copySourceDir for the source and to the current path for the target.
	 */
	ArrayList<FileItem> copiedFiles;
	ArrayList<FileItem> cutFiles;
	/**
	 * Folder that was shown when copy was chosen; CopyFilesTask reads it on its worker thread and
	 * resets it to an empty string when done.
	 */
	String copySourceDir;
	String cutSourceDir;
	/**
	 * Picks the task pasteFiles runs: true runs CopyFilesTask, false runs MoveFilesTask, so
	 * whichever of copy or cut was chosen last decides.
	 */
	boolean copyMode = false;
	/**
	 * True between copy or cut and the end of the paste task; when nothing is selected,
	 * onCreateOptionsMenu shows menu item 4 only while this is set.
	 */
	boolean hasPending = false;
	/**
	 * Assigned in onCreateOptionsMenu; copySelected, cutSelected and both tasks call setVisible on
	 * it, so the options menu must have been built first.
	 */
	MenuItem pasteItem;
	MenuItem shareItem;
	private boolean backPressed = false;
	/**
	 * Set to true before each folder change, and on resume when no listing exists yet.
	 */
	boolean reloadRequested = false;
	boolean exitRequested;
	FileItemClickListener itemClickListener;
	com.leo.simplearcloader.SimpleArcDialog loader;
	// 0x10: showing file system, 0x11: showing selected file
	int viewMode = 0x10;
	Handler handler = new MainHandler(this);
	public static FilaManager_MainActivity currentInstance;
	/**
	 * These four 0/1 flags are written by updateMenuState and read by onCreateOptionsMenu to
	 * decide which menu items show.
	 */
	public int selectionNonEmpty = 0;
	public int singleSelected = 0;
	/**
	 * Updated only when exactly one item is selected, so at other times it keeps its last value;
	 * onCreateOptionsMenu reads it only when singleSelected is 1.
	 */
	public int singleFileSelected = 0;
	public int selectionActive = 0;
	private String tempText = "";
	private boolean firstRun = true;
	ActionBar actionBar;
	TextView titleView;
	public static ArrayList<String>paths=new ArrayList<String>();

	/**
	 * Fallback root for storage mode 1 when getStorageVolumes finds no removable volume.
	 */
	File externalDir = Environment.getExternalStorageDirectory();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// A window feature has to be requested before setContentView; Android throws if it is
		// requested after the content is set.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.filemanager_activity_main);
		currentInstance = this;


		//banner add code dawal
		AdView mAdView = new AdView(this);
		mAdView.setAdSize(AdSize.BANNER);
		mAdView.setAdUnitId(AdIds.adInterstitialUnitId);
		AdRequest addRequest = new AdRequest.Builder().build();
		mAdView.loadAd(addRequest);
		LinearLayout addContainer = (LinearLayout) findViewById( R.id.ll_ad_container );
		if (addContainer != null){
			addContainer.removeAllViews();}
		addContainer.addView(mAdView);


		//depanya add end
		initToolbar();


		// The folder chosen here is the top of navigation: handleBack compares the current path
		// with rootDir to decide between going up and finishing.
		switch(TalratecApplication.storageMode)
		{
			case 0: // whole external storage
				rootDir = Environment.getExternalStorageDirectory();
				break;
			case 1: // first removable storage volume, or the whole external storage without one
				// Example: a device with one card returns something like "/storage/1a2b-3c4d",
				// which becomes the root; with no card the array is empty and externalDir is used.
				String[] volumes = getStorageVolumes();
				rootDir = volumes.length > 0 ? new File( volumes [ 0 ] ) : externalDir;
				break;
			case 2: // downloads folder only
				rootDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

				break;


		}
		// The navigator starts at the root path; every later path is built from its
		// getCurrentPath.
		navigator = new FileBrowser(rootDir.toString());

		// The adapter and item click listener must exist before initViews, which hands both to the
		// ListView; reversing these calls would pass nulls.
		initAdapters();
		initViews();

		fab = (CounterFab) findViewById(R.id.fab);

		// The floating button stays hidden with a count of 0 until copy or cut shows it with the
		// number of pending items.
		fab.hide();
		fab.setCount(0);
		fab.setOnClickListener(new UpClickListener(this));
	}
	final void loadFiles()
	{
		// Every call starts a new thread, so two calls in a row can run two loads at once.
		new LoadFilesThread(this).start();
	}
	/** reloads the current folder so a change on disk shows */
	final void refresh() {
		loadFiles();
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		// onResume also runs right after onCreate, so this is where the first listing is loaded.
		if (files == null)
			reloadRequested = true;
		loadFiles();

	}
	/**
	 * create share file avilabel intent app
	 */
	private void shareFile( Context context, String filePath ){
		Intent share = new Intent(Intent.ACTION_SEND);
		Uri pictureUri = contentUri(new File(filePath));
		share.setType("*/*");
		share.putExtra(Intent.EXTRA_STREAM, pictureUri);
		share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(Intent.createChooser(share, "Share file"));
	}
	/**
	 * rename
	 */
	private void showRenameDialog( Context context, String path, String defaultName ){
		MaterialDialog.Builder dlg = new MaterialDialog.Builder(this);
		dlg.title("Rename file");
		dlg.content("Please enter new file name.");
		// The dialog accepts 2 to 50 characters, prefilled with the current name; RenameListener
		// receives the full path of the item being renamed.
		dlg.inputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_CLASS_TEXT);
		dlg.inputRange(2, 50);
		dlg.positiveText(R.string.submit);
		dlg.input(defaultName, defaultName, false, new RenameListener(this, path));
		dlg.show();
	}
	/**
	 * create new folder
	 */
	private void showCreateFolderDialog(FilaManager_MainActivity activity, String path) {
		MaterialDialog.Builder dlg = new MaterialDialog.Builder(this);
		dlg.title("Create New Folder");
		dlg.content("Please enter new folder name.");
		dlg.inputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_CLASS_TEXT);
		dlg.inputRange(2, 50);
		dlg.positiveText(R.string.craete);
		// The input starts empty and also needs 2 to 50 characters; CreateFolderListener receives
		// the folder shown when the dialog opened.
		dlg.input("", "", false, new CreateFolderListener(this, path));
		dlg.show();
	}
	/**
	 * create folder anme path
	 */
	public boolean createFolder(String path, String folderName) {
		// Returns false when the name already exists; mkdir creates only the last level. Example:
		// "/sdcard/Docs" and "New" give "/sdcard/Docs/New".
		File f = new File(joinPath(path, folderName));
		// Create the folder
		if (f.exists()) return  false;
		return f.mkdir();
	}
	/**
	 * delete and recursive
	 */
	static void deleteRecursively(File f) {
		// Children go first, so each folder is empty before its own delete; delete results are not
		// checked, so a failed delete gives no signal.
		if (f.isDirectory())
			for (File c : f.listFiles())
				deleteRecursively(c);
		f.delete();
	}
	/**
	 * copy recurssive
	 */
	public static void copyRecursively(File source, File target) throws IOException {
		// Pasting into the folder it came from leaves it as it is.
		if (source.equals(target)) return;
		// Equality compares abstract paths, so the same file named by different path strings is
		// not caught.
		if (source.isDirectory()) {
			if (!target.exists())
				target.mkdir();
			String[] files = source.list();
			for (int i = 0; i < source.listFiles().length; i++) {
				File srcFile = new File(source, files[i]);
				File destFile = new File(target, files[i]);
				copyRecursively(srcFile, destFile);
			}
		} else {
			// try-with-resources closes both streams even when read or write throws, and the
			// IOException then reaches the caller.
			try (FileInputStream in = new FileInputStream(source);
				 FileOutputStream out = new FileOutputStream(target)) {
				byte[] buf = new byte[1024];
				int r;
				while ((r = in.read(buf)) > 0)
					out.write(buf, 0, r);
			}
		}
	}
	/**
	 * move by copying, then deleting the source
	 */
	public void moveFile(File oldLocation, File newLocation) throws IOException {
		// Pasting into the folder it came from leaves it as it is.
		if (oldLocation.equals(newLocation)) return;
		// Copies first and deletes the source only after every copy step has finished, so an
		// IOException thrown while copying leaves the source in place.
		if (oldLocation.isDirectory()) {
			if (!newLocation.exists())
				newLocation.mkdir();
			String[] files = oldLocation.list();
			for (int i = 0; i < oldLocation.listFiles().length; i++) {
				File srcFile = new File(oldLocation, files[i]);
				File destFile = new File(newLocation, files[i]);
				copyRecursively(srcFile, destFile);
			}
		} else {
			try (FileInputStream in = new FileInputStream(oldLocation);
				 FileOutputStream out = new FileOutputStream(newLocation)) {
				byte[] buf = new byte[1024];
				int r;
				while ((r = in.read(buf)) > 0)
					out.write(buf, 0, r);
			}
		}
		// Asks the media scanner to index the new location so media apps see the moved file.
		sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(newLocation)));
		deleteRecursively(oldLocation);
	}
	/**
	 * path utility
	 */
	public static String joinPath(String basePath, String fileName) {
		// Adds a separator only when one is missing: "/sdcard/" + "a" and "/sdcard" + "a" both
		// give "/sdcard/a".
		if (basePath.endsWith(File.separator))
			return basePath + fileName;
		else
			return basePath + File.separator + fileName;
	}
	/**
	 * rename a file or folder, keeping the file's extension
	 */
	public int renameFile(String path, String newName) {
		// Builds the new path from the old parent folder, the new name and the old extension, and
		// returns 0 on success or -1 on failure or an empty name. Example:
		// "/sdcard/Docs/report.pdf" renamed "final" becomes "/sdcard/Docs/final.pdf".
		File f = new File(path);
		String extension = "";
		// only a dot inside the file name starts an extension
		int dot = path.lastIndexOf(".");
		// Folders never keep an extension, so "/sdcard/my.dir" renamed "x" becomes "/sdcard/x".
		if (f.isFile() && dot > path.lastIndexOf("/"))
			extension = path.substring(dot, path.length());
		if (newName.length() < 1) return -1;
		newName = path.substring(0, path.lastIndexOf("/")) + "/" + newName + extension;
		if (f.renameTo(new File(newName))) return 0;

		return -1;
	}
	/**
	 * A content URI for f through this app's FileProvider; f must lie under one of its configured
	 * paths, or getUriForFile throws.
	 */
	private Uri contentUri(File f) {
		// The authority is the package name plus ".provider", which has to match the provider
		// entry declared in the manifest.
		return FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", f);
	}
	/**
	 * open the item at index
	 * 0x10 show file seystem
	 * 0x11 add it to the multiple selection
	 */
	void openFile(int index) {
		// index is a row in files; in mode 0x10 the item is opened according to its type, and in
		// mode 0x11 it is added to the multiple selection.
		if (files == null) return;
		FileItem selectedItem = files.get(index);
		switch (viewMode) {
			case 0x10:
				// The file path is rebuilt from the navigator's current path and the item name, so
				// the listing and the navigator must describe the same folder.
				File f = new File(navigator.getCurrentPath() + "/" + selectedItem.getName());
				Uri fileUri = contentUri(f);
				grantUriPermission(getPackageName(), fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
				switch (selectedItem.getType()) {
					case FOLDER:
					case FOLDER_FULL:
						reloadRequested = true;
						// A folder is entered when it is readable, or when
						// StorageAccess.hasStorageAccess() reports access; otherwise only a toast
						// is shown and the path stays the same.
						if( f.canRead() ){
							navigator.pushPath(selectedItem.getName(), false);
							loadFiles();
						}
						else if( StorageAccess.hasStorageAccess() ){
							navigator.pushPath(selectedItem.getName(), false);
							loadFiles();
						}
						else
							Toasts.showToast(this, R.string.tips_cantread_folder);
						break;
					case HTML:
					case XML:
						// HTML and XML are both offered to viewers as text/html, and missing files
						// are skipped without a message.
						if (f.exists()) {
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_VIEW);
							intent.setDataAndType(fileUri, "text/html");
							intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							try {
								startActivity(intent);
							} catch (ActivityNotFoundException e1) {
								Toasts.showToast(this, R.string.tips_hasnt_html_viewver);
							}
						}
						break;
					case PDF:
						if (f.exists()) {
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_VIEW);
							intent.setDataAndType(fileUri, "application/pdf");
							intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							try {
								startActivity(intent);
							} catch (ActivityNotFoundException e1) {
								Toasts.showToast(this, R.string.tips_hasnt_pdf_viewver);
							}
						}
						break;
					// Tapping these types does nothing.
					case EXCEL:
					case PPT:
					case TEXT:
					case CONFIG:
					case JAR: case ZIP: case TAR:
						break;
					case WORD:
					{
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setDataAndType(fileUri, "text/plain");
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						try{
							startActivity(intent);
						}
						catch( ActivityNotFoundException e1 ){
							intent.setDataAndType(fileUri, "text/*");
							try{
								startActivity(intent);
							}
							catch( ActivityNotFoundException e2 ){
								Toasts.showToast(this, R.string.tips_hasnt_word_viewver);
							}
						}
						break;
					}
					case IMAGE:
					{
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setDataAndType(fileUri, "image/*");
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						startActivity(intent);
						break;
					}
					case MUSIC:
					{
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setDataAndType(fileUri, "audio/*");
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						startActivity(intent);
						break;
					}
					case VIDEO:
					{
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setDataAndType(fileUri, "video/*");
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						startActivity(intent);
						break;
					}
					case APK:
						if (f.exists()) {
							Intent promptInstall = new Intent(Intent.ACTION_VIEW);
							promptInstall.setDataAndType(fileUri, "application/vnd.android.package-archive");
							// FLAG_ACTIVITY_NEW_TASK runs the package installer in its own task.
							promptInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							promptInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							startActivity(promptInstall);
						}
						break;
					case DEFAULT:
					{
						AlertDialog.Builder builder =  new  AlertDialog.Builder(this);
						// Offers five ways to open an unknown type; OpenFileClickListener gets the
						// file's URI together with the index of the chosen entry.
						String[] items = new String[]{getString(R.string.open_text), getString(R.string.open_audio),
								getString(R.string.open_image), getString(R.string.open_video), getString(R.string.open_other)};
						builder.setItems(items, new OpenFileClickListener(this, fileUri));
						AlertDialog dialog = builder.create();
						dialog.show();
						break;
					}
					default:
						break;
				}
				break;
			case 0x11:
				// multiple select
				navigator.displayItems.add(selectedItem);
				adapter.notifyDataSetChanged();
				break;
		}
	}
	/**
	 *  copy and cut
	 */
	private void copySelected() {
		// Keeps a snapshot of the checked items and the current folder, so the user can move to
		// another folder before pasting.
		copyMode = true;
		hasPending = true;
		copiedFiles = adapter.getSelectedFiles();
		copySourceDir = navigator.getCurrentPath();
		pasteItem.setVisible(true);
		fab.show();
		fab.setCount(copiedFiles.size());
	}
	private void cutSelected() {
		copyMode = false;
		hasPending = true;
		cutFiles = adapter.getSelectedFiles();
		cutSourceDir = navigator.getCurrentPath();
		pasteItem.setVisible(true);
		fab.show();
		fab.setCount(cutFiles.size());
	}
	/**
	 * Runs the copy off the main thread; doInBackground reads navigator.getCurrentPath() when it
	 * runs, so the target is the folder shown at paste time.
	 */
	private class CopyFilesTask extends AsyncTask<String, Void, String>
	{
		private Context context;

		public CopyFilesTask( Context context ){
			this.context = context;
		}
		@Override
		protected String doInBackground(String... params)
		{
			// Holds the name of the last item that failed, or null when every copy succeeded;
			// onPostExecute uses it only to decide whether to show the failure toast.
			String failed = null;
			for(int i = 0; i < copiedFiles.size(); i ++){
				FileItem item = copiedFiles.get(i);
				try
				{
					// Each item is copied on its own. An IOException is logged and noted, so a notice
					// shows after the paste; the loop goes on with the next item.
					copyRecursively(new File( copySourceDir + "/" + item.getName()), new File( navigator.getCurrentPath() + "/" + item.getName()));
				}
				catch (IOException e1)
				{
					e1.printStackTrace();
					failed = item.getName();
				}
			}
			return  failed;
		}
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// onPreExecute runs on the main thread before doInBackground, so the loader is visible
			// for the whole copy.
			loader.show();
		}

		@Override
		protected void onPostExecute(String result)
		{
			// Ends the pending paste: hides the counter, reloads the folder, empties the copy list
			// and selection and hides the paste item whether or not a copy failed.
			fab.hide();
			fab.setCount(0);
			hasPending = false;
			loadFiles();
			copiedFiles.clear();
			copySourceDir = "";
			adapter.clearSelection();
			pasteItem.setVisible(false);
			loader.cancel();
			if (result != null) Toasts.showToast(context, R.string.tips_paste_failed);
		}
	}
	private void confirmDelete() {
		MaterialDialog.Builder dlg = new MaterialDialog.Builder(this);
		dlg.title("Are you sure?");
		dlg.content("Won't be able to recover this file!");
		dlg.positiveText("Yes, delete it !");
		dlg.negativeText("No");
		// ConfirmListener receives whichever button is pressed.
		dlg.onAny(new ConfirmListener(this));
		dlg.show();
	}
	/**
	 * delete the selected items
	 */
	final void deleteSelected() {
		// Names are resolved against the folder now shown, and each path is sent to the media
		// scanner after it is deleted so media listings drop it.
		ArrayList<FileItem> files = adapter.getSelectedFiles();
		for (int i = 0; i < files.size(); i++) {
			File f = new File(navigator.getCurrentPath() + "/" + files.get(i).getName());
			deleteRecursively(f);
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(f)));
		}
		// A Handler built here is bound to the calling thread's looper; RefreshTask is posted to
		// run after 500 ms.
		Handler h = new Handler();
		h.postDelayed(new RefreshTask(this), 500);
	}
	/**
	 * show details of the first selected item
	 */
	private void showInfo(){
		// get(0) needs at least one selected item; only the first selected item is described.
		FileItem item = adapter.getSelectedFiles().get(0);
		String fileName = item.getName();
		String filePath = navigator.getCurrentPath() + "/" + fileName;
		String size = item.getSize();
		String modifiedDate = item.getDate();
		String fileType = String.valueOf(item.getType());
		// For folders getSize is reported together with the "files" string rather than as a byte
		// size.
		if( item.getType() == FileItem.FileType.FOLDER || item.getType() == FileItem.FileType.FOLDER_FULL )
			size = (item.getSize() + " " + getResources().getString(R.string.files));
		MaterialDialog.Builder dlg = new MaterialDialog.Builder(this);
		dlg.title(fileName);
		dlg.content(filePath + "\n\n"
				+ size + "\n\n" +
				modifiedDate + "\n\n" +
				fileType + "\n\n");
		dlg.positiveText("ok");
		dlg.onAny(new ConfirmNoOpListener(this));
		dlg.show();
	}
	/**
	 * go up one folder, or leave the activity when already at the root dir
	 */
	void handleBack() {
		// Selection is cleared before moving, because checkedStates is keyed by row position and
		// would point at other items in the next listing.
		adapter.clearSelection();
		String currPath = navigator.getCurrentPath();
		String currRoot = rootDir.toString();
		// Below the root, the navigator stack is reset and the listing reloads; at the root, the
		// first back press finishes the activity and sets backPressed.
		if (!currPath.equals(currRoot)) {
			navigator.resetStackTo(currPath);
			reloadRequested = true;
			loadFiles();
		} else if (currPath.equals(currRoot)) {
			if (!backPressed)
			{
				finish();
				backPressed = true;
			}
			else
			{
				exitRequested = true;
				finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		}
	}
	/**
	 * click on back BtN
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is handled here; it always goes through handleBack, and all other keys
		// go to the default handling.
		if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
		handleBack();
		return false;
	}
	/**
	 * paste
	 */
	final void pasteFiles() {
		// Both tasks ignore the "" parameter; copyMode alone decides which one runs.
		if (copyMode)
			new CopyFilesTask(this).execute("");
		else
			new MoveFilesTask(this).execute("");
	}
	/**
	 * Same flow as CopyFilesTask, but each item goes through moveFile, so its source is deleted
	 * after a successful copy.
	 */
	private class MoveFilesTask extends AsyncTask<String, Void, String>
	{
		private Context context;
		public MoveFilesTask( Context context ){
			this.context = context;
		}
		@Override
		protected String doInBackground(String... params)
		{
			String failed = null;
			// An item that throws keeps its source file, and the loop goes on with the rest; the
			// last failing name decides whether the toast appears.
			for(int i = 0; i < cutFiles.size(); i ++){
				FileItem item = cutFiles.get(i);
				try
				{
					moveFile(new File( cutSourceDir + "/" + item.getName()), new File( navigator.getCurrentPath() + "/" + item.getName() ));
				}
				catch (IOException e1)
				{
					e1.printStackTrace();
					failed = item.getName();
				}
			}
			return  failed;
		}
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			loader.show();
		}
		@Override
		protected void onPostExecute(String result)
		{
			fab.hide();
			fab.setCount(0);
			hasPending = false;
			loadFiles();
			cutFiles.clear();
			cutSourceDir = "";
			adapter.clearSelection();
			pasteItem.setVisible(false);
			loader.cancel();
			if (result != null) Toasts.showToast(context, R.string.tips_paste_failed);
		}
	}
	/**
	 * rename the first selected item
	 */
	private void renameSelected() {
		// Only the first selected item is renamed; the dialog gets its full path and current name.
		final FileItem item = adapter.getSelectedFiles().get(0);
		showRenameDialog(this, navigator.getCurrentPath() + "/" + item.getName(), item.getName());
	}

	/**
	 * Handles row taps, following the same per-type rules as openFile, but builds the content URI
	 * inside each case.
	 */
	class FileItemClickListener implements AdapterView.OnItemClickListener{

		private FileItemClickListener() {}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (files == null) return;
			FileItem fi = files.get(position);
			switch (viewMode) {
				case 0x10:
					File file = new File(navigator.getCurrentPath() + "/" + fi.getName());
					switch (fi.getType()) {
						case FOLDER:
						case FOLDER_FULL:
							reloadRequested = true;
							if( file.canRead() ){
								navigator.pushPath(fi.getName(), false);
								loadFiles();
							}
							else if( StorageAccess.hasStorageAccess() ){
								navigator.pushPath(fi.getName(), false);
								loadFiles();
							}
							else
								Toasts.showToast(FilaManager_MainActivity.this, R.string.tips_cantread_folder);
							break;
						case HTML:
						case XML:
							if (file.exists()) {
								Intent intent = new Intent();
								intent.setAction(Intent.ACTION_VIEW);
								intent.setDataAndType(contentUri(file), "text/html");
								intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
								try {
									startActivity(intent);
								} catch (ActivityNotFoundException e1) {
									Toasts.showToast(FilaManager_MainActivity.this, R.string.tips_hasnt_html_viewver);
								}
							}
							break;
						case PDF:
							if (file.exists()) {
								Intent intent = new Intent();
								intent.setAction(Intent.ACTION_VIEW);
								intent.setDataAndType(contentUri(file), "application/pdf");
								intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
								try {
									startActivity(intent);
								} catch (ActivityNotFoundException e1) {
									Toasts.showToast(FilaManager_MainActivity.this, R.string.tips_hasnt_pdf_viewver);
								}
							}
							break;
						case EXCEL:
						case PPT:
						case TEXT:
						case CONFIG:
						case JAR: case ZIP: case TAR:
							break;
						case WORD:
						{
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_VIEW);
							intent.setDataAndType(contentUri(file), "text/plain");
							intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							try{
								startActivity(intent);
							}
							catch( ActivityNotFoundException e1 ){
								intent.setDataAndType(intent.getData(), "text/*");
								try{
									startActivity(intent);
								}
								catch( ActivityNotFoundException e2 ){
									Toasts.showToast(FilaManager_MainActivity.this, R.string.tips_hasnt_word_viewver);
								}
							}
							break;
						}
						case IMAGE:
						{
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_VIEW);
							intent.setDataAndType(contentUri(file), "image/*");
							intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							startActivity(intent);
							break;
						}
						case MUSIC:
						{
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_VIEW);
							intent.setDataAndType(contentUri(file), "audio/*");
							intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							startActivity(intent);
							break;
						}
						case VIDEO:
						{
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_VIEW);
							intent.setDataAndType(contentUri(file), "video/*");
							intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							startActivity(intent);
							break;
						}
						case APK:
							if (file.exists()) {
								Intent promptInstall = new Intent(Intent.ACTION_VIEW);
								promptInstall.setDataAndType(contentUri(file), "application/vnd.android.package-archive");
								promptInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
								startActivity(promptInstall);
							}
							break;
						case DEFAULT:
						{
							AlertDialog.Builder builder =  new  AlertDialog.Builder(FilaManager_MainActivity.this);
							String[] items = new String[]{getString(R.string.open_text), getString(R.string.open_audio),
									getString(R.string.open_image), getString(R.string.open_video), getString(R.string.open_other)};
							builder.setItems(items, new OpenFileClickListener(FilaManager_MainActivity.this, contentUri(file)));
							AlertDialog dialog = builder.create();
							dialog.show();
							break;
						}
						default:
							break;
					}
					break;
				case 0x11:
					// In selection mode the tapped row's flag visibility decides the toggle: a
					// visible flag removes the item from displayItems, a hidden one adds it.
					if( view.findViewById(R.id.iv_multiselect_flag).getVisibility() == View.VISIBLE )
						navigator.displayItems.remove(fi);
					else
						navigator.displayItems.add(fi);
					adapter.notifyDataSetChanged();
					break;
			}
		}
	}
	/**
	 * adapter part
	 * for set listview item
	 */
	class FileAdapter extends BaseAdapter {

		/**
		 * Supplies the rows of the shared files list, tracking checked rows by position in
		 * checkedStates.
		 */
		boolean selectAllMode;
		final FilaManager_MainActivity activity = FilaManager_MainActivity.this;
		CompoundButton.OnCheckedChangeListener checkListener = new CheckedChangeListener(this);
		View.OnClickListener clickListener = new ClickNoOpListener(this);
		/**
		 * Maps row position to checked state; positions are only meaningful for the listing they
		 * were set on, so clearSelection replaces the whole array.
		 */
		SparseBooleanArray checkedStates;
		private Context context;
		/** adapter with context */
		public FileAdapter(Context context)
		{
			this.context = context;
			checkedStates = new SparseBooleanArray();
		}
		/** collect the checked items */
		public ArrayList<FileItem> getSelectedFiles() {
			ArrayList<FileItem> files = new ArrayList<>();
			// Walks every row position in order, so the result follows the listing order; unset
			// positions read as false.
			for (int i = 0; i < FilaManager_MainActivity.this.files.size(); i++)
				if (checkedStates.get(i))
					files.add(FilaManager_MainActivity.this.files.get(i));
			return files;
		}
		/**  set select icon visible */
		public void setSelectAllMode(boolean selectAll) {
			// Only sets the flag and redraws; getView then derives the checked state from
			// checkedStates.
			selectAllMode = selectAll;
			notifyDataSetChanged();
		}
		public void clearSelection() {
			selectAllMode = false;
			checkedStates = new SparseBooleanArray();
			notifyDataSetChanged();
		}
		@Override
		public int getCount() {
			return FilaManager_MainActivity.this.files == null ? 0 : FilaManager_MainActivity.this.files.size();
		}
		@Override
		public Object getItem(int position) {
			return FilaManager_MainActivity.this.files.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		class ViewHolder {
			ImageView multiSelectFlag, icon;
			TextView nameView, timeView, sizeView;
			CheckBox checkBox;
			RelativeLayout rootView;
		}
		@SuppressLint("WrongConstant")
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View result;
			ViewHolder holder;
			// Inflates a row only when no recycled view is offered, and keeps its child views in a
			// ViewHolder tag so recycled rows skip findViewById.
			if (convertView == null) {
				convertView = LayoutInflater.from(FilaManager_MainActivity.this).inflate(R.layout.file_list_item, null);
				holder = new ViewHolder();
				holder.multiSelectFlag = (ImageView) convertView.findViewById(R.id.iv_multiselect_flag);
				holder.icon = (ImageView) convertView.findViewById(R.id.iv_file_type);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_file_name);
				holder.timeView = (TextView) convertView.findViewById(R.id.tv_file_time);
				holder.sizeView = (TextView) convertView.findViewById(R.id.tv_file_size);
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.selectCheckBox);
				holder.rootView = (RelativeLayout) convertView.findViewById(R.id.r_main_view);
				convertView.setTag(holder);
				result = convertView;
			} else {
				holder = (ViewHolder) convertView.getTag();
				result = convertView;
			}

			final FileItem fileItem = FilaManager_MainActivity.this.files.get(position);
			// The flag is hidden first and then shown when any displayItems entry has the same
			// name, so a recycled row never keeps an old flag.
			if (FilaManager_MainActivity.this.navigator.displayItems != null) {
				holder.multiSelectFlag.setVisibility(View.GONE);
				for (FileItem shown : FilaManager_MainActivity.this.navigator.displayItems)
					if (fileItem.getName().equals(shown.getName())) {
						holder.multiSelectFlag.setVisibility(View.VISIBLE);
						break;
					}
			}

			switch (fileItem.getType())
			{
				case FOLDER:
					holder.icon.setImageResource(R.drawable.folder);
					break;
				case FOLDER_FULL:
					holder.icon.setImageResource(R.drawable.folder_full);
					break;
				case DEFAULT:
					holder.icon.setImageResource(R.drawable.blanc);
					break;
				case TEXT:
					holder.icon.setImageResource(R.drawable.text);
					break;
				case HTML:
					holder.icon.setImageResource(R.drawable.html);
					break;
				case XML:
					holder.icon.setImageResource(R.drawable.xml32);
					break;
				case PDF:
					holder.icon.setImageResource(R.drawable.pdf);
					break;
				case WORD:
					holder.icon.setImageResource(R.drawable.word);
					break;
				case EXCEL:
					holder.icon.setImageResource(R.drawable.excel);
					break;
				case PPT:
					holder.icon.setImageResource(R.drawable.ppt);
					break;
				case IMAGE:
				{
					// Image icons are filled in asynchronously by a ThumbnailTask that receives
					// this row's ImageView.
					String filePath = navigator.getCurrentPath() + "/" + fileItem.getName();
					ThumbnailTask task = new ThumbnailTask(FilaManager_MainActivity.this, holder.icon);
					task.execute(filePath);
					break;
				}
				case MUSIC:
					holder.icon.setImageResource(R.drawable.music);
					break;
				case VIDEO:
					holder.icon.setImageResource(R.drawable.video);
					break;
				case CONFIG:
					holder.icon.setImageResource(R.drawable.config);
					break;
				case APK:
					try{
						String filePath = navigator.getCurrentPath() + "/" + fileItem.getName();
						Log.println(Log.ASSERT, "filePath1", "" + filePath);
						Log.println(Log.ASSERT, "filellllllllllllll", "" + navigator.getCurrentPath());
						final PackageManager pm = context.getPackageManager();
						// Reads the archive's package info; setting sourceDir and publicSourceDir
						// to the archive path lets loadIcon pull the icon from that file.
						PackageInfo packageInfo = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
						ApplicationInfo appInfo = packageInfo.applicationInfo;
						appInfo.sourceDir = filePath;
						appInfo.publicSourceDir = filePath;
						holder.icon.setImageBitmap(((BitmapDrawable) appInfo.loadIcon(pm)).getBitmap());
					}catch( Exception e ){
						// keep the current icon when the archive can't be read
					}
					break;
				case JAR:
				case ZIP:
					holder.icon.setImageResource(R.drawable.zip);
					break;
				case TAR:
					holder.icon.setImageResource(R.drawable.tar);
					break;
				default:
					break;

			}

			holder.nameView.setText(fileItem.getName());
			holder.timeView.setText(fileItem.getDate());
			if( fileItem.getType() == FileItem.FileType.FOLDER || fileItem.getType() == FileItem.FileType.FOLDER_FULL )
				holder.sizeView.setText(fileItem.getSize() + getResources().getString(R.string.files));
			else
				holder.sizeView.setText(fileItem.getSize());

			if (selectAllMode) {
				holder.checkBox.setTag(position);
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setTag(position);
				holder.checkBox.setChecked(false);
				holder.checkBox.setOnCheckedChangeListener(checkListener);
			}
			// These lines set the final checkbox state from checkedStates, tagging the box with
			// its row position first.
			holder.checkBox.setTag(position);
			holder.checkBox.setChecked(checkedStates.get(position));
			holder.checkBox.setOnCheckedChangeListener(checkListener);
			// A new SelectionClickListener carrying the row position is attached at every bind,
			// replacing the one from the row's previous use.
			holder.rootView.setOnClickListener(new SelectionClickListener(this, position));
			return result;


		}

	}
	private void initAdapters() {
		adapter = new FileAdapter(this);
		itemClickListener = new FileItemClickListener();
	}
	private void initViews() {
		pathView = (TextView) findViewById(R.id.tv_current_path);
		// The loader is the progress dialog that both paste tasks show and cancel, so it must
		// exist before any paste.
		loader = new com.leo.simplearcloader.SimpleArcDialog(this);
		loader.setConfiguration(new com.leo.simplearcloader.ArcConfiguration(this));
		listView = (ListView) findViewById(R.id.lv_file_show);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnItemLongClickListener(new ItemLongClickListener(this));
	}
	private void initToolbar() {
		Toolbar toolbar =  (Toolbar) findViewById(R.id.toolbar_actionbar);setSupportActionBar(toolbar);
		titleView = (TextView) findViewById(R.id.toolbar_title);
		// The toolbar's own title is turned off in favour of this TextView; the home button
		// arrives in onOptionsItemSelected as android.R.id.home.
		titleView.setText( "File Manager" );
		titleView.setTextSize(16);
		actionBar =  getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
	}
	public void updateMenuState() {
		ArrayList<FileItem> selectedFiles = adapter.getSelectedFiles();

		// Example: one folder selected sets selectionActive 1, singleSelected 1,
		// singleFileSelected 0; two items selected set singleSelected 0 and leave
		// singleFileSelected as it was.
		if (selectedFiles.size() == 0) {
			selectionActive = 0;
			selectionNonEmpty = 0;
			singleSelected = 0;
		}
		else {
			selectionActive = 1;
			selectionNonEmpty = 1;

			if (selectedFiles.size() == 1) {
				singleSelected = 1;
				FileItem file = selectedFiles.get(0);

				if (file.getType() != FileItem.FileType.FOLDER && file.getType() != FileItem.FileType.FOLDER_FULL)
					singleFileSelected = 1;
				else
					singleFileSelected = 0;
			}
			else
				singleSelected = 0;
		}
		// Makes the system rebuild the menu, which calls onCreateOptionsMenu again with the new
		// flags.
		invalidateOptionsMenu();
	}
	@Override
	// Inflate the menu; this adds items to the action bar if it is present.
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.action_file, menu);
		pasteItem = menu.findItem(R.id.action_paste);
		shareItem = menu.findItem(R.id.action_share);
		// Items are addressed by their position in R.menu.action_file, so the menu resource needs
		// at least ten items and reordering it changes what each line affects.
		if( selectionActive == 1 ){
			menu.getItem(0).setVisible(true);
			menu.getItem(1).setVisible(true);
			menu.getItem(2).setVisible(true);
			menu.getItem(3).setVisible(true);
			menu.getItem(4).setVisible(false);
			menu.getItem(5).setVisible(true);
			menu.getItem(6).setVisible(true);
			menu.getItem(7).setVisible(true);
			menu.getItem(8).setVisible(true);
			menu.getItem(9).setVisible(true);
		}
		else{
			menu.getItem(0).setVisible(false);
			menu.getItem(1).setVisible(false);
			menu.getItem(2).setVisible(false);
			menu.getItem(3).setVisible(false);
			menu.getItem(5).setVisible(false);
			menu.getItem(6).setVisible(true);
			menu.getItem(7).setVisible(false);
			menu.getItem(8).setVisible(true);

			menu.getItem(9).setVisible(false);

			if( !hasPending )
				menu.getItem(4).setVisible(false);
			else
				menu.getItem(4).setVisible(true);
		}
		// This block runs after the one above and overrides items 0, 7 and 9: they show only for a
		// single selection, item 0 only when that single item is not a folder.
		if( singleSelected == 1 ){
			menu.getItem(7).setVisible(true);
			menu.getItem(9).setVisible(true);

			menu.getItem(0).setVisible(singleFileSelected == 1);
		}
		else{
			menu.getItem(0).setVisible(false);
			menu.getItem(7).setVisible(false);
			menu.getItem(9).setVisible(false);
		}
		return true;
	}
	@Override
	/**  menu adapter for options */
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The exit case is the last one, so it needs no break; super is called for every item.
		switch (id) {
			case R.id.menu_create_folder:
				showCreateFolderDialog(FilaManager_MainActivity.this, navigator.getCurrentPath());
				break;
			case android.R.id.home:
				handleBack();
				break;
			case R.id.action_copy:
				copySelected();
				break;
			case R.id.action_cut:
				cutSelected();
				break;
			case R.id.action_paste:
				pasteFiles();
				break;
			case R.id.action_delete:
				confirmDelete();
				break;
			case R.id.action_rename:
				renameSelected();
				break;
			case R.id.action_share:
				shareSelected();
				break;
			case R.id.action_info:
				showInfo();
				break;
			case R.id.action_selectAll:
				adapter.setSelectAllMode(true);
				break;
			case R.id.action_exit:
				exitRequested = true;
				finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}
		return super.onOptionsItemSelected(item);
	}
	/**
	 * share the first selected item
	 */
	private void shareSelected() {
		// Shares only the first selected item; get(0) needs a non-empty selection.
		FileItem file = adapter.getSelectedFiles().get(0);
		shareFile(FilaManager_MainActivity.this, navigator.getCurrentPath() + "/" + file.getName());
	}
	/**
	 * @return all storage volumes of device
	 */
	public String[] getStorageVolumes()
	{
		List<String> results = new ArrayList<String>();
		// Method 1 takes one app-specific folder per mounted volume and cuts everything from
		// "/Android" on, so "/storage/1a2b-3c4d/Android/data/x/files" gives "/storage/1a2b-3c4d".
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			//Method 1 for KitKat & above
			File[] externalDirs = getExternalFilesDirs(null);
			for (File file : externalDirs) {
				String path = file.getPath().split("/Android")[0];
				boolean addPath = false;
				// From Lollipop a path is kept only on removable storage; on KitKat any mounted
				// volume is kept.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
					addPath = Environment.isExternalStorageRemovable(file);
				}
				else {
					addPath = Environment.MEDIA_MOUNTED.equals(android.support.v4.os.EnvironmentCompat.getStorageState(file));}
				if (addPath) {results.add(path);}
			}
		}
		// Method 2 runs the shell command, reads its output only after the process has ended, and
		// takes the third space-separated field of each line as a mount point.
		if (results.isEmpty()) { //Method 2 for all versions
			String output = "";
			try {
				final Process process = new ProcessBuilder()
						.command("sh", "-c", "mount | grep /dev/block/vold")
						.redirectErrorStream(true)
						.start();
				process.waitFor();
				final InputStream is = process.getInputStream();
				final byte[] buffer = new byte[1024];
				int n;
				while ((n = is.read(buffer)) != -1) {output = output + new String(buffer, 0, n);}
				is.close();
			} catch (final Exception e) {e.printStackTrace();}
			if (!output.trim().isEmpty()) {
				String devicePoints[] = output.split("\n");
				for (String voldPoint: devicePoints) {results.add(voldPoint.split(" ")[2]);}
			}
		}
		//Below few lines is to remove paths which may not be external memory card, like OTG
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {for (int i = 0; i < results.size(); i++) {if (!results.get(i).toLowerCase().matches(".*[0-9a-f]{4}[-][0-9a-f]{4}")) {results.remove(i);i--;}}}
		else {for (int i = 0; i < results.size(); i++) {if (!results.get(i).toLowerCase().contains("ext")&& !results.get(i).toLowerCase().contains("sdcard")) {results.remove(i);i--;}}}
		// Copies the filtered list into an array in list order; volume 0 is what storage mode 1 in
		// onCreate uses as root.
		String[] storageDirectories = new String[results.size()];
		for(int i=0; i<results.size(); ++i) storageDirectories[i] = results.get(i);
		return storageDirectories;

	}
}
