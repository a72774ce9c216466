package com.norlabex.utility.file;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

/**
 * Classe con diverse utilità per gestire i file.
 *
 */
public class FileManager{

	/**
	 * 
	 * @param name
	 *            la path completa del file
	 * @return il file quando esiste
	 * @throws FileNotFoundException
	 *             quando la il file non esiste
	 */
	public static File getFile(String name) throws FileNotFoundException {

		// The path is used as given. A directory also passes, because only existence is checked.
		File file = new File(name);
		Log.e("FileManager", "file name:" + name);
		if (!file.exists()) {
			throw new FileNotFoundException();
		}
		return file;
	}

	/**
	 * 
	 * @param path
	 *            il percorso del file
	 * @param name
	 *            il nome del file
	 * @return il file quando esiste
	 * @throws FileNotFoundException
	 *             quando la il file non esiste
	 */
	public static File getFile(String path, String name) throws FileNotFoundException {
		return FileManager.getFile(path + File.separator + name);
	}

	/**
	 * 
	 * @param name
	 *            la path completa del file
	 * @return true quando esiste
	 */
	public static boolean exists(String name) {
		return new File(name).exists();
	}

	/**
	 * 
	 * @param path
	 *            la path completa del file
	 * @param name
	 *            il nome del file da testare
	 * @return true quando esiste
	 */
	public static boolean exists(String path, String name) {
		// File(parent, child) does the joining here. With a null path this tests the name alone,
		// not a path like "null/name".
		return new File(path, name).exists();
	}

	/**
	 * Metodo per la creazione del file se lo storage esterno è accessibile in
	 * scrittura.
	 * 
	 * @param path
	 *            il percorso del file
	 * @param name
	 *            il nome del file da creare
	 * @return il file
	 * @throws ExternalStorageNotWritableException
	 *             Eccezione sollevata quando lo storage non vine trovato
	 */
	public static File createFileOnExternalStorage(String path, String name) throws ExternalStorageNotWritableException {

		// Writability is checked first, so no directory is created when the storage is not mounted
		// read-write.
		if (!FileManager.isExternalStorageWritable()) {
			throw new ExternalStorageNotWritableException();
		}

		// The path is rooted under the external storage directory, so "dir" and "/dir" lead to the
		// same folder.
		File pathFile = new File(FileManager.checkPathForExternalStorage(path));
		if (!pathFile.exists()) {
			pathFile.mkdirs();
		}
		// Only the folders are created. The returned File is a handle, and the file itself appears
		// on disk when the caller writes to it.
		return new File(pathFile, name);
	}

	/**
	 * Metodo per la recuperare un file se lo storage esterno è accessibile in
	 * lettura.
	 * 
	 * @param path
	 *            il percorso del file
	 * @param name
	 *            il nome del file da recuperare
	 * @return il file
	 * @throws ExternalStorageNotAvailableException
	 *             Eccezione sollevata quando lo storage non vine trovato
	 * @throws FileNotFoundException
	 *             quando la il file non esiste
	 */
	public static File getFileOnExternalStorage(String path, String name) throws ExternalStorageNotAvailableException, FileNotFoundException {

		// A read-only mount is enough here, unlike in createFileOnExternalStorage.
		if (!FileManager.isExternalStorageReadable()) {
			throw new ExternalStorageNotAvailableException();
		}

		// Same rooting as createFileOnExternalStorage, so a file made there with the same path and
		// name is found here.
		return FileManager.getFile(FileManager.checkPathForExternalStorage(path), name);
	}

	/**
	 * Metodo per la formattazione della path del file che si vuole salvare
	 * sullo Storage Esterno.
	 * 
	 * @param path
	 * @return il path con File.separator in testa.
	 */
	public static String checkPathForExternalStorage(String path) {

		// A null path throws NullPointerException here. With a storage root of /sdcard, "img"
		// becomes "/img" and then "/sdcard/img", while "/sdcard/img" is left unchanged.
		if (!path.startsWith(File.separator)) {
			path = File.separator + path;
		}

		// This is a plain text prefix test, so a path that already holds the root is not prefixed
		// twice.
		if (!path.startsWith(Environment.getExternalStorageDirectory().getPath())) {
			path = Environment.getExternalStorageDirectory().getPath() + path;
		}
		return path;
	}

	/**
	 * Metodo per la creazione del file se lo storage esterno è accessibile in
	 * scrittura. Questo metodo compone il nome del file nel seguente modo :
	 * nome_file yyyy.mm.dd-ora.minuti.secondi + estenzione.
	 * 
	 * @param path
	 *            il percorso del file
	 * @param name_file
	 *            il nome del file da creare
	 * @param ext
	 *            l'estenzione del file da creare
	 * @return il file
	 * @throws ExternalStorageNotWritableException
	 *             Eccezione sollevata quando lo storage non vine trovato
	 */
	public static File createFileOnExternalStorage(String path, String name_file, String ext) throws ExternalStorageNotWritableException {

		final Date date = new Date();
		// getYear counts from 1900 and getMonth from zero, hence the +1900 and +1. Fields are in
		// local time and not zero-padded, so 5 March 2014 09:07:03 gives "2014.3.5-9.7.3". Two
		// calls in the same second produce the same name.
		String s_date = "" + (date.getYear() + 1900) + "." + (date.getMonth() + 1) + "." + (date.getDate()) + "-" + (date.getHours()) + "." + (date.getMinutes()) + "." + (date.getSeconds()); // Stringa che compone la data
		// No separator is put between prefix and date, and ext must carry its own dot: "img" and
		// ".jpg" give "img2014.3.5-9.7.3.jpg".
		return FileManager.createFileOnExternalStorage(path, name_file + s_date + ext);
	}
	


	/**
	 * Controlla se lo storage esterno sia accessibile in scrittura.
	 * 
	 * @return
	 */
	public static boolean isExternalStorageWritable() {
		String state = Environment.getExternalStorageState();
		// A read-only mount counts as not writable.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			return true;
		}
		return false;
	}

	/**
	 * Controlla se lo storage esterno sia accessibile in lettura.
	 * 
	 * @return
	 */
	public static boolean isExternalStorageReadable() {
		String state = Environment.getExternalStorageState();
		// Readable when mounted either read-write or read-only.
		if (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			return true;
		}
		return false;
	}


	/**
	 * Metodo che salva un immagine su scelta da galleria contenuta in un intent
	 * in un file
	 * @param xiData dati (immagine) da salvare
	 * @param xFile file in cui salvare pointer al file
	 * @param xContext il contesto
	 * @return un file con il percorso aggiornato dell'immagine salvata, o null se non è stata salvata
	 */
	public static File saveImageFromIntentAsFile(Intent xiData, File xFile, Context xContext)
	{
		try {
	        Uri imageUri = xiData.getData();

	        InputStream imageStream = xContext.getContentResolver().openInputStream(imageUri);
	        Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
	        imageStream.close();
	        // Content that is not an image saves nothing.
	        if (selectedImage == null)
	        	return null;

	        OutputStream fOut = new FileOutputStream(xFile); 

	        // Always written as JPEG at quality 99 of 100, whatever the source format.
	        selectedImage.compress(Bitmap.CompressFormat.JPEG, 99, fOut);

	        fOut.flush();
	        fOut.close();
	        // The bitmap cannot be used after recycle(). System.gc() only asks the VM to collect.
	        selectedImage.recycle();
	        System.gc();
	        
		} catch (FileNotFoundException e) {
			// Errors are printed and null is returned, as the image was not written.
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}		
		
		return xFile;
	}	
	
	/**
	 * Metodo che salva un immagine da file ni JPG
	 * @param xPathFrom path del file con la foto di partenza
	 * @param xTo file in cui salvare
	 * @param xContext il contesto
	 * @return un file con il percorso aggiornato dell'immagine salvata, o null se non è stata salvata
	 */
	public static File saveImageAsJPG(String xPathFrom, File xTo, Context xContext)
	{
		Bitmap selectedImage = BitmapFactory.decodeFile(xPathFrom);
		// A missing or undecodable source saves nothing.
		if (selectedImage == null)
			return null;
		try {
	        OutputStream fOut = new FileOutputStream(xTo);
	        selectedImage.compress(Bitmap.CompressFormat.JPEG, 99, fOut);

	        fOut.flush();
	        fOut.close();
	        selectedImage.recycle();
	        System.gc();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return xTo;
	}	
	
	/**
	 * Metodo che salva un immagine da bitmap in Jpg
	 * @param xSelectedImage bitmap da salvare
	 * @param xTo file
	 * @param xContext il contesto
	 * @return un file con il percorso aggiornato dell'immagine salvata
	 */
	public static File saveImageAsJPG(Bitmap xSelectedImage, File xTo, Context xContext)
	{	
		try {
	        OutputStream fOut = new FileOutputStream(xTo);
	        xSelectedImage.compress(Bitmap.CompressFormat.JPEG, 99, fOut);

	        fOut.flush();
	        fOut.close();
	        // Recycles the caller's bitmap, so the caller must not use it after this call.
	        xSelectedImage.recycle();
	        System.gc();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return xTo;
	}

	/**
	 * Metodo che salva un immagine su scelta da galleria contenuta in un intent
	 * in un file
	 * @param xiData dati (immagine) da salvare
	 * @param xPath il percorso del file da creare
	 * @param xPrefix il prefisso del nome del file da creare
	 * @param xContext il contesto
	 * @return un file con il percorso aggiornato dell'immagine salvata, o null se non è stata salvata
	 * @throws ExternalStorageNotWritableException
	 */
	public static File saveImageFromIntentAsFile(Intent xiData, String xPath,String xPrefix, Context xContext) throws ExternalStorageNotWritableException
	{
		// Throws before the intent is read when storage is not writable. The name gets a timestamp
		// and ".jpg".
		File lFile = FileManager.createFileOnExternalStorage(xPath, xPrefix, ".jpg");
		
		// The return value is lFile itself, or null when the image was not saved.
		lFile = FileManager.saveImageFromIntentAsFile(xiData, lFile, xContext);
				
		return lFile;
	}

	/**
	 * Metodo che restituisce un Bitmap Scalato 
	 * @param xPathFile  path del file
	 * @param xH altezza in pixel
	 * @param xW larghezza in pixel
	 * @return bitmap
	 */
	public static Bitmap getScaledBitmap(String xPathFile, int xH, int xW){
		Bitmap lreturn = null;
		// The path is rooted under external storage like the other helpers.
		Bitmap lbmImg = BitmapFactory.decodeFile(FileManager.checkPathForExternalStorage(xPathFile));
		
		// decodeFile yields null for a missing or undecodable file, and then this method returns
		// null.
		if (lbmImg != null)
		{
			// createScaledBitmap takes width before height, the reverse of this method's
			// parameters. The aspect ratio is not kept.
			lreturn = Bitmap.createScaledBitmap(lbmImg, xW, xH, true);
			lbmImg.recycle();
			System.gc();
		}
		
		return lreturn;
	}

	/**
	 * Metodo che restituisce un Bitmap Scalato mantenendo le proporzioni Verticali
	 * @param xPathFile  path del file
	 * @param xH altezza in pixel
	 * @return bitmap
	 */
	public static Bitmap getScaledBitmap(String xPathFile, int xH)
	{
		Bitmap lreturn = null;
		Bitmap lbmImg = BitmapFactory.decodeFile(FileManager.checkPathForExternalStorage(xPathFile));
		if (lbmImg != null)
		{
			// lW is the new width, chosen to keep the aspect ratio. For an 800x600 source and xH
			// 300 it is 800*300/600 = 400.
			int lW = lbmImg.getWidth() * xH / lbmImg.getHeight();
			lreturn = Bitmap.createScaledBitmap(lbmImg, lW, xH, true);
			
			lbmImg.recycle();
			System.gc();

		}
		return lreturn;
	}
		
    /**   
    Carica un file in memoria come vettore di byte
    @param xFile File da caricare
    @return vettore di byte del file
    **/
    public static byte[] getBytesFromFile(File xFile) throws IOException {
        InputStream lIS = new FileInputStream(xFile);

        // Crea un vettore di byte della stessa lunghezza del file
        long length = xFile.length();
        // The whole file must fit in one array, so its length has to stay within int range.
        byte[] lBytes = new byte[(int)length];

        // Legge i byte 
        int offset = 0;
        int numRead = 0;
        // read() may return fewer bytes than asked. The loop goes on until the array is full or
        // read() returns -1 at end of file.
        while (offset < lBytes.length && (numRead=lIS.read(lBytes, offset, lBytes.length-offset)) >= 0) {
            offset += numRead;
        }
        // Controlla se tutto è stato letto
        if (offset < lBytes.length) {
            // Reached when the file ends before its reported length, for example if it shrank
            // while being read.
            throw new IOException("Could not completely read file "+xFile.getName());
        }
        // Chiusura dello stream
        lIS.close();
        return lBytes;
    } 
    
}
