/*
 * Shows device audio from the external MediaStore as a list of playlists, artists, albums or song
 * folders, chosen by the last digit of the integer mode in the launching intent. onCreate runs one
 * loader, which fills the shared static adapter and attaches it to the list view. The static song
 * loaders later replace that adapter with a song-level one for the chosen entry. The changed flag
 * decides whether back or Up reloads the category list or closes the activity, and onPause always
 * finishes it.
 */
package com.smart.AlarmFree;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class ChoosePlayList extends Activity
{
    ListView listView;
    /**
     * Static so the static song loaders can swap in a new adapter; each loader either fills or
     * replaces this one instance and then attaches it to listView.
     */
    static ArrayAdapter<PlaylistEntry> adapter;
    /**
     * Stopped and released in handleBack and onPause when changed is set, then set to null so it
     * is not released twice.
     */
    MediaPlayer player;
    /**
     * Launch mode from the intent; its last digit (mode % 10) selects the list type, and values
     * above 100 with digit 2 mark the launch-screen playlist shortcut.
     */
    int mode;

    private SharedPreferences prefs;
    int colorScheme;
    
    /**
     * Last entry built by a loader; each loader overwrites it just before adding it to the
     * adapter.
     */
    PlaylistEntry currentItem = null;
    /**
     * When true, back or Up takes the reload branch of handleBack instead of finishing; it is set
     * by markChanged and by loadAllSongs.
     */
    boolean changed = false;
    String filter = "";
    
    // Always marks the list as changed, whatever value is passed
    static void markChanged(ChoosePlayList list, boolean value)
    {
    	list.changed = true;
    }
    
    @Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ActionBar actionBar;
        // The action bar is only touched on API 14 and up: the app icon is hidden and the Up arrow
        // is shown, so it reaches onOptionsItemSelected as android.R.id.home.
        if (Build.VERSION.SDK_INT >= 14) {
        	
        	 actionBar = getActionBar();
        	 actionBar.setDisplayShowHomeEnabled(false);
        	 actionBar.setDisplayHomeAsUpEnabled(true);
		       
        }
        
        ThemeSettings theme = new ThemeSettings(this);
  	  	
        // The window background is a flat colour built from the theme's alpha and RGB components.
        PaintDrawable img = new PaintDrawable(Color.argb(theme.transmittance, theme.red, theme.green, theme.blue));
    	getWindow().setBackgroundDrawable(img);
    	
	    setContentView(R.layout.chooseplaylistlayout);
	    prefs = PreferenceManager.getDefaultSharedPreferences(this);
	    colorScheme = TextColorPrefs.getTextColor( prefs );
	    
	    
	    listView = (ListView)findViewById(R.id.playlisttestlist);
	    
	    // Category rows use R.layout.row; the song loaders switch to presetlistitemlayout when
	    // they replace the adapter.
	    adapter = new PlayListAdapter( this, this, R.layout.row);
	    
	    // The intent must carry an Integer under "chooseplaylist"; without extras the call on
	    // extras throws, and the cast unboxes the value into mode.
	    Bundle extras = getIntent().getExtras();
	    mode = (Integer) extras.get("chooseplaylist");
	    // Dispatch is on the last digit. For example, mode 2 loads playlists here, while mode 102
	    // fails the under-100 test, matches none of digits 3 to 9, and reaches the launch-shortcut
	    // branch further down.
	    if ( (mode % 10 == 2) && (mode < 100))
	    {
	    	this.setTitle(getString(R.string.playlists));
		    loadPlaylists();
	    }
	    else if ( mode % 10 == 3 )
	    {
	    	this.setTitle(getString(R.string.artists));
		    loadArtists();
	    }
	    else if ( mode % 10 == 4 )
	    {
	    	this.setTitle(getString(R.string.albums));
	    	loadAlbums();
	    }
	    else if ( mode % 10 == 5 )
	    {
	    	this.setTitle(getString(R.string.folder));
	    	loadSongs();
	    	// Folder mode also shows an information dialog whose OK button only dismisses it.
	    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.folder);
			builder.setMessage(R.string.foldermessage);
			builder.setIcon(android.R.drawable.ic_dialog_info);
			builder.setPositiveButton(R.string.ok,null);
			builder.show();
	    }
	    else if (mode % 10 == 7 )
	    {
	    	this.setTitle(getString(R.string.designateartists));
		    loadArtists();
	    }
	    else if ( mode % 10 == 8 )
	    {
	    	this.setTitle(getString(R.string.designatealbums));
	    	loadAlbums();
	    }
	    else if ( mode % 10 == 9 )
	    {
	    	this.setTitle(getString(R.string.designatefolder));
	    	loadSongs();
	    }
	    else if ( (mode%10==2) && (mode > 100))//Launch screen soft shortcut 
	    {
	    	this.setTitle(getString(R.string.launchsongfromplaylist));
	    	loadPlaylists();
	    }
	    else if ( mode % 10 == 6 ) //Party Shuffle
	    {
	    	// Party shuffle goes straight to the flat list of every song, which also sets changed.
	    	this.setTitle(getString(R.string.partyshuffle));
	    	loadAllSongs();
	    }
	    
	}

	/**
	 * Adds one entry per playlist holding its name, the number of its member rows flagged as
	 * music, and its id, then sorts the entries by name and attaches the adapter.
	 */
	private void loadPlaylists()
	{
		String[] proj = new String[]
		{
			android.provider.MediaStore.Audio.Playlists._ID,
			android.provider.MediaStore.Audio.Playlists.NAME
		};
		
		Cursor cursor = getContentResolver().query(
			android.provider.MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, 
			proj, 
			null, 
			null, 
			null);
		
		int totalCount = 0;
		if ( cursor != null && cursor.moveToFirst() )
		{
		    do
		    {
			    String playListName = cursor.getString(
				    cursor.getColumnIndex(android.provider.MediaStore.Audio.Playlists.NAME));
			    // Column 0 is _ID by the projection order; it is read as an int for the entry and
			    // as a Long for the members URI.
			    int playlistId = cursor.getInt(0);
			    
			    Long id = cursor.getLong(0);
		        
		        String[] proj2 = new String[]
			    {
			    		android.provider.MediaStore.Audio.Playlists.Members.AUDIO_ID ,
			    		android.provider.MediaStore.Audio.Media.ARTIST,
			    		android.provider.MediaStore.Audio.Media.TITLE,
			    		android.provider.MediaStore.Audio.Playlists.Members._ID
			    };
		        Cursor c2 = null;
				// A playlist with an id of zero or less skips the member query, so it is listed
				// with a count of 0.
				if ( id > 0 )
		        {
			        c2 = getContentResolver().query(
				    android.provider.MediaStore.Audio.Playlists.Members.getContentUri( 
							    "external", 
							    id), 
						    proj2, 
						    android.provider.MediaStore.Audio.Media.IS_MUSIC + " != 0 ", 
						    null, 
						    null);
		        }
				int count = 0;
			    // Members are only counted, not read; count is per playlist and totalCount sums
			    // across all playlists.
			    if ( c2!=null && c2.moveToFirst() )
			    {
			    	do
			        {
			    		count++;
			        	totalCount ++;
			        }while ( c2.moveToNext() );      
			    }
			    if ( c2 != null )
			        c2.close();
				currentItem = new PlaylistEntry(this, playListName, String.valueOf(count),String.valueOf(playlistId),"");
				adapter.add( currentItem );
		    }
		    while ( cursor.moveToNext() );
		}
		if ( cursor != null )
			cursor.close();
		// The warning fires when no playlist holds any music member, including when there are no
		// playlists at all; the list is still shown.
		if ( totalCount == 0 )
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.cautiontitle));
			builder.setMessage(getString(R.string.nosongsinplaylists));
			builder.setIcon(android.R.drawable.ic_dialog_alert);
			builder.setPositiveButton("OK", null);
			builder.show();
		}
		// A sort failure is swallowed, which leaves the entries in query order.
		try
		{
		adapter.sort(new PlayListItemNameComparator(this) );
		}
		catch ( Exception e )
		{}
		listView.setAdapter( adapter );
	}
	
	/**
	 * Adds one entry per artist with name, track count and id, sorts and attaches the list, and
	 * warns when nothing was added.
	 */
	private void loadArtists()
	{
		String[] proj = new String[]
		{
			android.provider.MediaStore.Audio.Artists.NUMBER_OF_TRACKS,
			android.provider.MediaStore.Audio.Artists.ARTIST,
			android.provider.MediaStore.Audio.Artists._ID
		};
		
		Cursor cursor = getContentResolver().query(
			android.provider.MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, 
			proj, 
			null, 
			null, 
			null);
		
		if ( cursor != null && cursor.moveToFirst() )
		{
		    do
		    {
		    	// A row that throws while being read, such as an _ID that does not parse, is
		    	// skipped. In a do-while, continue still runs moveToNext, so the loop carries on
		    	// with the next row.
		    	try
		    	{
				    String artistName = cursor.getString(
					    cursor.getColumnIndex(android.provider.MediaStore.Audio.Artists.ARTIST));
				    
				    String count = cursor.getString(
					    	cursor.getColumnIndex(android.provider.MediaStore.Audio.Artists.NUMBER_OF_TRACKS));
			    
				    int id = Integer.parseInt(cursor.getString(
					    	cursor.getColumnIndex(android.provider.MediaStore.Audio.Artists._ID)));
				
				    currentItem = new PlaylistEntry(this, artistName, count, String.valueOf(id),"");
						    
				    adapter.add( currentItem );
		    	}
		    	catch ( Exception e )
		    	{
		    		continue;
		    	}
		    }
		    while ( cursor.moveToNext() );
		}
		if ( cursor != null )
			cursor.close();
		try
		{
		adapter.sort(new PlayListItemNameComparator(this) );
		}
		catch ( Exception e )
		{}
		listView.setAdapter( adapter );
		// The empty check comes after setAdapter, so the empty list is already showing beneath the
		// dialog; its OK button is handled by ChoosePlayListExitListener.
		if (adapter.isEmpty())
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.cautiontitle));
			builder.setMessage(getString(R.string.nosongs));
			builder.setIcon(android.R.drawable.ic_dialog_alert);
			builder.setPositiveButton("OK", new ChoosePlayListExitListener(this));
			builder.show();
		}
	}
	
	/**
	 * Works like loadArtists but for albums. Each entry also carries the artist name followed by
	 * two spaces as its last argument, and an empty result uses ChoosePlayListBackListener.
	 */
	private void loadAlbums()
	{
		String[] proj = new String[]
		{
			android.provider.MediaStore.Audio.Albums.NUMBER_OF_SONGS,
			android.provider.MediaStore.Audio.Albums.ALBUM,
			android.provider.MediaStore.Audio.Albums.ARTIST,
			android.provider.MediaStore.Audio.Albums._ID
		};
		
		Cursor cursor = getContentResolver().query(
			android.provider.MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, 
			proj, 
			null, 
			null, 
			null);
		
		if ( cursor != null && cursor.moveToFirst() )
		{
		    do
		    {
		    	try
		    	{
		    		String albumName = cursor.getString(
					    cursor.getColumnIndex(android.provider.MediaStore.Audio.Albums.ALBUM));
		    		
				    String count = cursor.getString(
					    	cursor.getColumnIndex(android.provider.MediaStore.Audio.Albums.NUMBER_OF_SONGS));
				    
				    int id = Integer.parseInt(cursor.getString(
					    	cursor.getColumnIndex(android.provider.MediaStore.Audio.Albums._ID)));
				    
				    String artistName = cursor.getString(
						    cursor.getColumnIndex(android.provider.MediaStore.Audio.Artists.ARTIST));
				    
				    currentItem = new PlaylistEntry(this, albumName, count, String.valueOf(id),artistName + "  ");
						    
				    adapter.add( currentItem );
		    	}
		    	catch ( Exception e )
		    	{
		    		continue;
		    	}
		    }
		    while ( cursor.moveToNext() );
		}
		if ( cursor != null )
			cursor.close();
		try
		{
		adapter.sort(new PlayListItemNameComparator(this) );
		}
		catch (Exception e)
		{}
		listView.setAdapter( adapter );
		if (adapter.isEmpty())
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.cautiontitle));
			builder.setMessage(getString(R.string.nosongs));
			builder.setIcon(android.R.drawable.ic_dialog_alert);
			builder.setPositiveButton("OK", new ChoosePlayListBackListener(this));
			builder.show();
		}
	}
	
	/**
	 * Builds one entry per folder that holds audio, giving the folder's last path segment, its
	 * song count and the full folder path. It gets these by grouping consecutive rows of the
	 * unsorted query by parent directory.
	 */
	private void loadSongs()
	{
		String[] proj = new String[]
		{
			android.provider.MediaStore.Audio.Media.DATA
		};
		
		Cursor cursor = getContentResolver().query(
			android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 
			proj, 
			null, 
			null, 
			null);
		
		if ( cursor != null && cursor.moveToFirst() )
		{
			String prevFolder = "";
			String curFolder = "";
			int count = 1;
		    do
		    {
		    	int idx = cursor.getColumnIndex(android.provider.MediaStore.Audio.Media.DATA);
		    		String name = cursor.getString(idx);
		    	try 
		    	{
					
				    curFolder = cursor.getString(idx);
				    // A path with no slash makes lastIndexOf return -1 and substring throw; that
				    // row is logged with its path and skipped, and so is a null path.
				    curFolder = curFolder.substring(0,curFolder.lastIndexOf("/"));
				    // A new group starts when the parent folder changes, and the finished group is
				    // added only if a previous folder exists. For paths /a/x.mp3, /a/y.mp3,
				    // /b/z.mp3: row 1 sets prevFolder to /a with count 1, row 2 raises count to 2,
				    // and row 3 adds /a with 2 and restarts at /b with 1. The add after the loop
				    // then records /b with 1. Rows of one folder that are not adjacent give
				    // separate entries.
				    if ( !prevFolder.equals(curFolder) || prevFolder.equals("") )
		    		{	
		    			if ( !prevFolder.equals("") )
		    			{
		    				// The display name keeps the leading slash because substring starts at
		    				// the last slash, so /music/rock is shown as /rock.
		    				currentItem = new PlaylistEntry(this, prevFolder.substring(prevFolder.lastIndexOf("/")), String.valueOf(count), prevFolder,"");
		    				adapter.add( currentItem );
		    				count = 1;
		    			}
		    			prevFolder = curFolder;
		    		}
		    		else if ( prevFolder.equals(curFolder) )
		    			count++;
		    	} 
		    	catch (Exception e) 
		    	{
		    		AppLogger.log(this, e.toString() + "\t" + name);
		    		
				}
		    }
		    while ( cursor.moveToNext() );
		    // The last group is only added here. If every row failed, prevFolder is still empty,
		    // substring(-1) throws, and the error is logged instead of an entry being added.
		    try 
		    {
				currentItem = new PlaylistEntry(this, prevFolder.substring(prevFolder.lastIndexOf("/")), String.valueOf(count), prevFolder,"");
				adapter.add( currentItem );
			} 
		    catch (Exception e) 
		    {
		    	AppLogger.log(this,e.toString());
			}
		}
		if ( cursor != null )
			cursor.close();
		try
		{
		adapter.sort(new PlayListItemNameComparator(this) );
		}
		catch ( Exception e )
		{}
		listView.setAdapter( adapter );
		if (adapter.isEmpty())
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.cautiontitle));
			builder.setMessage(getString(R.string.nosongs));
			builder.setIcon(android.R.drawable.ic_dialog_alert);
			builder.setPositiveButton("OK", new ChoosePlayListDoneListener(this));
			builder.show();
		}
	}
	
	/**
	 * Replaces the shared adapter with a song-level one holding every song whose artist id equals
	 * artistId, built from title, album, file path and artist, and attaches it to the given
	 * activity's list. artistId is placed verbatim into the selection, so it has to be numeric id
	 * text. No sort or empty warning is applied.
	 */
	static void loadArtistSongs(ChoosePlayList list, String artistId)
	{
		adapter = new PlayListAdapter( list, list, R.layout.presetlistitemlayout);
		
		String[] proj = new String[]
		{
			android.provider.MediaStore.Audio.Media.DATA,
			android.provider.MediaStore.Audio.Media.ARTIST_ID,
			android.provider.MediaStore.Audio.Media.ARTIST,
			android.provider.MediaStore.Audio.Media.ALBUM,
			android.provider.MediaStore.Audio.Media.TITLE
		};
		
		Cursor cursor = list.getContentResolver().query(
			android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 
			proj, 
			android.provider.MediaStore.Audio.Media.ARTIST_ID + "=" + artistId, 
			null, 
			null);
		
		if ( cursor != null )
		{
			if( cursor.moveToFirst() )
			{
			    do
			    {
			    	list.currentItem = new PlaylistEntry(list, cursor.getString(
					    	cursor.getColumnIndex(android.provider.MediaStore.Audio.Media.TITLE)),
					    	cursor.getString(
								cursor.getColumnIndex(android.provider.MediaStore.Audio.Media.ALBUM)),
							cursor.getString(
								    	cursor.getColumnIndex(android.provider.MediaStore.Audio.Media.DATA)),
							cursor.getString(
								    	cursor.getColumnIndex(android.provider.MediaStore.Audio.Media.ARTIST))
					    	);
			    	adapter.add( list.currentItem );
			    }
			    while ( cursor.moveToNext() );
			}
			cursor.close();
		}
		
		list.listView.setAdapter( adapter );
	}
	
	/**
	 * Same as loadArtistSongs, but filtered on album id.
	 */
	static void loadAlbumSongs(ChoosePlayList list, String albumId)
	{
		adapter = new PlayListAdapter( list, list, R.layout.presetlistitemlayout);
		
		String[] proj = new String[]
		{
			android.provider.MediaStore.Audio.Media.DATA,
			android.provider.MediaStore.Audio.Media.ALBUM_ID,
			android.provider.MediaStore.Audio.Media.ARTIST,
			android.provider.MediaStore.Audio.Media.ALBUM,
			android.provider.MediaStore.Audio.Media.TITLE
		};
		
		Cursor cursor = list.getContentResolver().query(
			android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 
			proj, 
			android.provider.MediaStore.Audio.Media.ALBUM_ID + "=" + albumId, 
			null, 
			null);
		
		if ( cursor != null )
		{
			if( cursor.moveToFirst() )
			{
			    do
			    {
			    	list.currentItem = new PlaylistEntry(list, cursor.getString(
					    	cursor.getColumnIndex(android.provider.MediaStore.Audio.Media.TITLE)),
					    	cursor.getString(
								cursor.getColumnIndex(android.provider.MediaStore.Audio.Media.ALBUM)),
							cursor.getString(
								    	cursor.getColumnIndex(android.provider.MediaStore.Audio.Media.DATA)),
							cursor.getString(
								    	cursor.getColumnIndex(android.provider.MediaStore.Audio.Media.ARTIST))
					    	);
			    	adapter.add( list.currentItem );
			    }
			    while ( cursor.moveToNext() );
			}
			cursor.close();
		}
		
		list.listView.setAdapter( adapter );
	}
	
	/**
	 * Queries every song and keeps, in Java, those whose parent directory string exactly equals
	 * folder, the full path that loadSongs stores; songs in subfolders are not included.
	 */
	static void loadFolderSongs(ChoosePlayList list, String folder)
	{
		adapter = new PlayListAdapter( list, list, R.layout.presetlistitemlayout);
		
		String[] proj = new String[]
		{
			android.provider.MediaStore.Audio.Media.DATA,
			android.provider.MediaStore.Audio.Media.DATA,
			android.provider.MediaStore.Audio.Media.ARTIST,
			android.provider.MediaStore.Audio.Media.ALBUM,
			android.provider.MediaStore.Audio.Media.TITLE
		};
		
		Cursor cursor = list.getContentResolver().query(
			android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 
			proj, 
			null, 
			null, 
			null);
		
		if ( cursor != null && cursor.moveToFirst() )
		{
		    do
		    {
		    	int idx = cursor.getColumnIndex(android.provider.MediaStore.Audio.Media.DATA);
		    	String name = cursor.getString(idx);
		    	// A path without a slash throws inside substring and is logged with its path and
		    	// skipped.
		    	try
		    	{
		    		// only songs whose parent folder matches
		    		if ( cursor.getString(idx).substring(0, name.lastIndexOf("/")).equals(folder) )
		    		{
				    	list.currentItem = new PlaylistEntry(list, cursor.getString(
						    	cursor.getColumnIndex(android.provider.MediaStore.Audio.Media.TITLE)),
						    	cursor.getString(
									cursor.getColumnIndex(android.provider.MediaStore.Audio.Media.ALBUM)),
								cursor.getString(
									    	cursor.getColumnIndex(android.provider.MediaStore.Audio.Media.DATA)),
								cursor.getString(
									    	cursor.getColumnIndex(android.provider.MediaStore.Audio.Media.ARTIST))
						    	);
				    	adapter.add( list.currentItem );
		    		}
		    	}
		    	catch (Exception e)
		    	{
		    		AppLogger.log(list, e.toString() + "\t" + name);
		    	}
		    }
		    while ( cursor.moveToNext() );
		}
		if ( cursor != null )
			cursor.close();
		
		list.listView.setAdapter( adapter );
	}
	
	/**
	 * Walks every playlist, queries its members flagged as music, and keeps those whose
	 * PLAYLIST_ID column text equals playlistId. Each kept entry stores the playlist name in the
	 * slot where the other song loaders store the album.
	 */
	static void loadPlaylistSongs(ChoosePlayList list, String playlistId)
	{
		adapter = new PlayListAdapter( list, list, R.layout.presetlistitemlayout);
		
		String[] proj = new String[]
		{
			android.provider.MediaStore.Audio.Playlists._ID,
			android.provider.MediaStore.Audio.Playlists.NAME
		};
		
		Cursor cursor = list.getContentResolver().query(
			android.provider.MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, 
			proj, 
			null, 
			null, 
			null);
		
		if ( cursor != null )
		{
			if( cursor.moveToFirst() )
			{
			    do
			    {
				    String playListName = cursor.getString(
					    cursor.getColumnIndex(android.provider.MediaStore.Audio.Playlists.NAME));
				    
				    Long id = cursor.getLong(0);
			        
			        Cursor c2 = null;
					// Playlists with an id of zero or less are not queried, so their members are
					// never compared.
					if ( id > 0 )
			        {
				        String[] proj2 = new String[]
					    {
					    		android.provider.MediaStore.Audio.Playlists.Members.PLAYLIST_ID,
					    		android.provider.MediaStore.Audio.Media.ARTIST,
					    		android.provider.MediaStore.Audio.Media.TITLE,
					    		android.provider.MediaStore.Audio.Media.DATA
					    };
				        c2 = list.getContentResolver().query(
					    android.provider.MediaStore.Audio.Playlists.Members.getContentUri( 
								    "external", 
								    id), 
							    proj2, 
							    android.provider.MediaStore.Audio.Media.IS_MUSIC + " != 0 ", 
							    null, 
							    null);
			        }
				    if ( c2!=null && c2.moveToFirst() )
				    {
				    	do
				        {
				    		// playlistId is compared as text, so it must match the column's string
				    		// form exactly: "12" matches, "012" does not.
				    		if ( c2.getString(c2.getColumnIndex(
				    				android.provider.MediaStore.Audio.Playlists.Members.PLAYLIST_ID)).equals(playlistId) )
				    		{
				    			list.currentItem = new PlaylistEntry(list, c2.getString(
				    					c2.getColumnIndex(android.provider.MediaStore.Audio.Media.TITLE)),
				    					playListName,
				    					c2.getString(
				    							c2.getColumnIndex(android.provider.MediaStore.Audio.Media.DATA)),
				    					c2.getString(
				    							c2.getColumnIndex(android.provider.MediaStore.Audio.Media.ARTIST))
				    					);
				    			adapter.add( list.currentItem );
				    		}
				        }while ( c2.moveToNext() );
				    }
				    if ( c2 != null )
				        c2.close();
			    }
			    while ( cursor.moveToNext() );
			}
			cursor.close();
		}
		
		list.listView.setAdapter( adapter );
	}
	
	/**
	 * Fills a fresh song-level adapter with every song on external storage, unsorted. changed is
	 * set first so that back or Up goes through the reload branch of handleBack, which for mode
	 * digit 6 then finishes.
	 */
	private void loadAllSongs()
	{
		changed = true;
		adapter = new PlayListAdapter( this, this, R.layout.presetlistitemlayout);
		
		String[] proj = new String[]
		{
			android.provider.MediaStore.Audio.Media.DATA,
			android.provider.MediaStore.Audio.Media.ALBUM_ID,
			android.provider.MediaStore.Audio.Media.ARTIST,
			android.provider.MediaStore.Audio.Media.ALBUM,
			android.provider.MediaStore.Audio.Media.TITLE
		};
		
		Cursor cursor = getContentResolver().query(
			android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 
			proj, 
			null, 
			null, 
			null);
		
		if ( cursor != null )
		{
			if( cursor.moveToFirst() )
			{
			    do
			    {
			    	currentItem = new PlaylistEntry(this, cursor.getString(
					    	cursor.getColumnIndex(android.provider.MediaStore.Audio.Media.TITLE)),
					    	cursor.getString(
								cursor.getColumnIndex(android.provider.MediaStore.Audio.Media.ALBUM)),
							cursor.getString(
								    	cursor.getColumnIndex(android.provider.MediaStore.Audio.Media.DATA)),
							cursor.getString(
								    	cursor.getColumnIndex(android.provider.MediaStore.Audio.Media.ARTIST))
					    	);
			    	adapter.add( currentItem );
			    }
			    while ( cursor.moveToNext() );
			}
			cursor.close();
		}
		
		listView.setAdapter( adapter );
		
		// An empty library shows a warning whose OK button is handled by
		// ChoosePlayListQuitListener.
		if (adapter.isEmpty())
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.cautiontitle));
			builder.setMessage(getString(R.string.nosongs));
			builder.setIcon(android.R.drawable.ic_dialog_alert);
			builder.setPositiveButton("OK", new ChoosePlayListQuitListener(this));
			builder.show();
		}
	}
	
	/**
	 * Back is consumed and routed to handleBack, so it can return to the category list instead of
	 * leaving the activity directly.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		 if (keyCode == KeyEvent.KEYCODE_BACK )
		 {
			 handleBack();
			 return true;
		 }
		 
		 return super.onKeyDown(keyCode, event);
	}

	/**
	 * The Up arrow is only handled as android.R.id.home on API 11 and up; other items and older
	 * APIs fall through to the default handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle item selection
	    if ( Build.VERSION.SDK_INT >= 11 )
	      switch (item.getItemId())
	      {
	      case android.R.id.home:
	    	  handleBack();
	          return true;
	      default:
	          return super.onOptionsItemSelected(item);
	      }
	    else
	    	return super.onOptionsItemSelected(item);
	}
	
	/**
	 * With changed set, clears the flag and rebuilds the category adapter. It reloads the list for
	 * designate modes 7, 8 and 9 and for the launch shortcut (digit 2 above 100), then releases
	 * any player. Without changed, it returns RESULT_CANCELED and finishes. Mode digit 6 then
	 * finishes in either case, so party shuffle never returns to a category list.
	 */
	private void handleBack()
	{
		if ( changed == true )
		{
			changed = false;
			adapter = new PlayListAdapter( this, this, R.layout.row);
			if ( mode % 10 == 7 )
			    loadArtists();
			else if ( mode % 10 == 8 )
			    loadAlbums();
			else if ( mode % 10 == 9 )
			    loadSongs();
			else if ( (mode%10==2) && (mode > 100) )
				loadPlaylists();
			
			// The player is stopped only while playing, then released and nulled, so a later call
			// does not touch a released player.
			if ( player != null && player.isPlaying() ) 
		    	player.stop();
		    if ( player!= null ) 
		    {
		    	player.release();
		    	player = null;
		    }
		}	
	    else
	    {
	    	setResult(RESULT_CANCELED,new Intent());
	    	finish();
	    }
	    if ( mode % 10 == 6 )
	    {
	    	setResult(RESULT_CANCELED,new Intent());
	    	finish();
	    }
	}
	
	/**
	 * Every pause finishes the activity, so leaving the screen discards its list; a player is
	 * released first only when changed is set.
	 */
	@Override
	protected void onPause() 
	{
		super.onPause();
		if ( this.changed == true )
		{
			if ( player != null && player.isPlaying() ) 
		    	player.stop();
		    if ( player!= null ) 
		    {
		    	player.release();
		    	player = null;
		    }
		}
		this.finish();
	}
}
