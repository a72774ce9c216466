package com.norlabex.utility.file;

import java.io.IOException;

/**
 * Eccezione per lo storage esterno non è abilitato in scrittura
 * 
 * @see com.norlabex.utility.file.FileManager
 *
 */
public class ExternalStorageNotWritableException extends IOException {}
