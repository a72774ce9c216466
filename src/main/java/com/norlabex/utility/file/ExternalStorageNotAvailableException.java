package com.norlabex.utility.file;

import java.io.IOException;

/**
 * Eccezione per lo storage esterno non è disponibile
 * 
 * @see com.norlabex.utility.file.FileManager
 *
 */
public class ExternalStorageNotAvailableException extends IOException {}
