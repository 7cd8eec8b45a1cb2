package com.welbera;

import haxe.format.JsonPrinter;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Std;

import sys.FileSystem;
import sys.io.File;

/**
 * JsonWriter provides utility methods for writing JSON to files and writing to strings.
 * Supports custom formatting, directory creation, and validation integration.
 */
public class JsonWriter extends HxObject
{
	/**
	 * Skips all initialization, so prettyPrint stays false and indentSize stays 0 until something
	 * assigns them.
	 */
	public JsonWriter(EmptyObject empty)
	{
	}
	
	public JsonWriter(java.lang.Object prettyPrint, java.lang.Object indentSize)
	{
		com.welbera.JsonWriter.__hx_ctor_com_welbera_JsonWriter(this, prettyPrint, indentSize);
	}
	
	
	/**
	 * A null argument means "use the default": prettyPrint becomes true and indentSize becomes 2.
	 */
	protected static void __hx_ctor_com_welbera_JsonWriter(com.welbera.JsonWriter writer, java.lang.Object prettyPrint, java.lang.Object indentSize)
	{
		if (( indentSize == null )) 
		{
			indentSize = 2;
		}
		
		
		// Default pretty print to true
		writer.prettyPrint = haxe.lang.Runtime.toBool((Boolean) (( prettyPrint == null ) ? Boolean.valueOf(true) : prettyPrint));
		writer.indentSize = haxe.lang.Runtime.toInt(indentSize);
	}
	
	
	public boolean prettyPrint;
	
	public int indentSize;
	
	/**
	 * Write a JSON object to a file.
	 * Creates the directory if it doesn't exist.
	 * @param data The data structure to write (will be converted to JSON)
	 * @param filePath The path where the file should be written
	 */
	public void write(java.lang.Object data, String filePath)
	{
		// Anything thrown while printing, formatting, creating the directory or saving is caught
		// here. It is rethrown as one error that names the target path.
		try 
		{
			// Convert data to JSON string
			String jsonString = JsonPrinter.print(data, null, null);
			
			// Apply pretty printing if enabled
			if (this.prettyPrint) 
			{
				jsonString = this.formatJson(jsonString);
			}
			
			
			// Create directory if it doesn't exist
			String directory = this.getDirectory(filePath);
			// An empty directory means the path has no separator past its first character, so
			// there is nothing to create. Only the missing innermost directory is created here.
			if (( !haxe.lang.Runtime.valEq(directory, "") && !FileSystem.exists(directory) )) 
			{
				FileSystem.createDirectory(directory);
			}
			
			
			// Write to file
			File.saveContent(filePath, jsonString);
		}
		catch (java.lang.Throwable e) 
		{
			// The caught value is unwrapped so the message shows the underlying error text rather
			// than the wrapper.
			throw (RuntimeException) haxe.Exception.thrown("Failed to write JSON file " + filePath + ": " + Std.string(haxe.Exception.caught(e).unwrap()));
		}
		
		
	}
	
	
	/**
	 * Write a JSON object to a file with structure validation.
	 * Validates the data before writing.
	 * @param data The data structure to write
	 * @param filePath The path where the file should be written
	 * @param structure The JsonStructure to validate against
	 */
	public void writeWithStructure(java.lang.Object data, String filePath, com.welbera.JsonStructure structure)
	{
		// Validate before writing
		com.welbera.ValidationResult result = structure.validate(data);
		// Validation runs before any file-system work. On failure no directory is created and the
		// existing file is left untouched.
		if (!result.success) 
		{
			throw (RuntimeException) haxe.Exception.thrown("JSON validation failed before writing to " + filePath + ":\n" + result.getAllErrors());
		}
		
		
		// Write the file
		this.write(data, filePath);
	}
	
	
	/**
	 * Write a DynamicJson object to a file.
	 * @param json The DynamicJson object to write
	 * @param filePath The path where the file should be written
	 */
	public void writeDynamicJson(com.welbera.DynamicJson json, String filePath)
	{
		// Only the wrapped raw data is serialized, not the DynamicJson object itself.
		this.write(json.getRawData(), filePath);
	}
	
	
	/**
	 * Write a DynamicJson object to a file with structure validation.
	 * @param json The DynamicJson object to write
	 * @param filePath The path where the file should be written
	 * @param structure The JsonStructure to validate against
	 */
	public void writeDynamicJsonWithStructure(com.welbera.DynamicJson json, String filePath, com.welbera.JsonStructure structure)
	{
		// Validation runs against the raw data, the same value that gets written.
		this.writeWithStructure(json.getRawData(), filePath, structure);
	}
	
	
	/**
	 * Convert data to a JSON string without writing to a file.
	 * @param data The data structure to convert
	 * @return The JSON string
	 */
	public String toString(java.lang.Object data)
	{
		// Uses the same print-then-format pipeline as write(), so a file and a string produced
		// with the same settings are identical.
		String jsonString = JsonPrinter.print(data, null, null);
		
		if (this.prettyPrint) 
		{
			jsonString = this.formatJson(jsonString);
		}
		
		
		return jsonString;
	}
	
	
	/**
	 * Convert data to a JSON string with validation.
	 * @param data The data structure to convert
	 * @param structure The JsonStructure to validate against
	 * @return The JSON string
	 */
	public String toStringWithStructure(java.lang.Object data, com.welbera.JsonStructure structure)
	{
		com.welbera.ValidationResult result = structure.validate(data);
		// Throws before any string is built. On failure the caller gets no partial output.
		if (( !result.success )) 
		{
			throw (RuntimeException) haxe.Exception.thrown("JSON validation failed:\n" + result.getAllErrors());
		}
		
		
		return this.toString(data);
	}
	
	
	/**
	 * Write multiple JSON objects to separate files.
	 * @param dataArray Array of data structures
	 * @param filePathArray Array of file paths (must match dataArray length)
	 */
	public void writeMultiple(Array dataArray, Array<String> filePathArray)
	{
		// The length check runs before the loop, so a mismatch writes no files at all.
		if (( dataArray.length != filePathArray.length ) ) 
		{
			throw (RuntimeException) haxe.Exception.thrown("Data array length (" + dataArray.length + ") must match file paths length (" + filePathArray.length + ")");
		}
		
		
		{
			int index = 0;
			int length = dataArray.length;
			// Writes happen in order and stop at the first failure. Files already written for
			// earlier indices stay on disk.
			while (( index < length )) 
			{
				int i = index++;
				this.write(dataArray.__get(i), filePathArray.__get(i));
			}
			
		}
		
		
	}
	
	
	/**
	 * Write multiple JSON objects with validation.
	 * @param dataArray Array of data structures
	 * @param filePathArray Array of file paths
	 * @param structure The JsonStructure to validate against
	 */
	public void writeMultipleWithStructure(Array dataArray, Array<String> filePathArray, com.welbera.JsonStructure structure)
	{
		// A length mismatch is rejected before any element is validated or written.
		if (( dataArray.length != filePathArray.length ) ) 
		{
			throw (RuntimeException) haxe.Exception.thrown("Data array length (" + dataArray.length + ") must match file paths length (" + filePathArray.length + ")");
		}
		
		
		{
			int index = 0;
			int length = dataArray.length;
			// Each element is validated just before its own write. A validation failure at index k
			// leaves files 0 to k-1 already written.
			while (( index < length )) 
			{
				int i = index++;
				this.writeWithStructure(dataArray.__get(i), filePathArray.__get(i), structure);
			}
			
		}
		
		
	}
	
	
	/**
	 * Set pretty printing options.
	 * @param prettyPrint Whether to format JSON with indentation
	 * @param indentSize Number of spaces for indentation (default: 2)
	 * @return This JsonWriter for chaining
	 */
	public com.welbera.JsonWriter setPrettyPrint(boolean prettyPrint, java.lang.Object indentSize)
	{
		// A null indentSize resets it to 2; it does not keep the current value.
		if (( indentSize == null )) 
		{
			indentSize = 2;
		}
		
		
		this.prettyPrint = prettyPrint;
		this.indentSize = haxe.lang.Runtime.toInt(indentSize);
		return this;
	}
	
	
	/**
	 * Create a backup of a file before writing.
	 * @param filePath The file to backup
	 * @param backupSuffix Suffix for the backup file (default: ".backup")
	 * @return The backup file path, or null if source doesn't exist
	 */
	public String createBackup(String filePath, String backupSuffix)
	{
		// The backup path is the source path plus the suffix, so "data.json" becomes
		// "data.json.backup" by default.
		if (( backupSuffix == null )) 
		{
			backupSuffix = ".backup";
		}
		
		
		if (FileSystem.exists(filePath)) 
		{
			String backupPath = ( filePath + backupSuffix );
			File.copy(filePath, backupPath);
			return backupPath;
		}
		
		
		return null;
	}
	
	
	/**
	 * Write JSON with automatic backup.
	 * Creates a backup of the existing file before writing.
	 * @param data The data structure to write
	 * @param filePath The path where the file should be written
	 * @param createBackup Whether to create a backup (default: true)
	 */
	public void writeWithBackup(java.lang.Object data, String filePath, java.lang.Object createBackup)
	{
		if (( createBackup == null )) 
		{
			createBackup = true;
		}
		
		
		// Only an explicit false skips the backup; null is treated as true. The backup is taken
		// before the write, and a missing source file just means no backup is made.
		if (haxe.lang.Runtime.toBool((Boolean) createBackup)) 
		{
			this.createBackup(filePath, null);
		}
		
		
		this.write(data, filePath);
	}
	
	
	/**
	 * Format JSON string with indentation (pretty print).
	 * @param jsonString The compact JSON string
	 * @return The formatted JSON string
	 */
	public String formatJson(String jsonString)
	{
		// Single-pass scanner over compact JSON text. It only adds newlines, indentation and a
		// space after colons outside string literals, and it copies every other character
		// unchanged.
		String formatted = "";
		int indentLevel = 0;
		boolean inString = false;
		boolean escaped = false;
		
		{
			int index = 0;
			int length = jsonString.length();
			while (( index < length )) 
			{
				String ch = StringExt.charAt(jsonString, index++);
				
				// Handle escape sequences
				if (escaped) 
				{
					// The character after a backslash is copied verbatim. An escaped quote
					// therefore never toggles the in-string state.
					formatted = ( formatted + ch );
					escaped = false;
					continue;
				}
				
				
				// Check for escape character
				if (haxe.lang.Runtime.valEq(ch,"\\")) 
				{
					escaped = true;
					formatted = ( formatted + ch );
					continue;
				}
				
				
				// Track if we're inside a string
				if (( ( haxe.lang.Runtime.valEq(ch,"\"") && !( (( escaped )) ) ) )) 
				{
					// Quotes toggle string mode. Braces, brackets, commas and colons inside string
					// values are never reformatted.
					inString = !( (( inString )) );
					formatted = ( formatted + ch );
					continue;
				}
				
				
				// Don't format inside strings
				if (( (( inString )) )) 
				{
					formatted = ( formatted + ch );
					continue;
				}
				
				
				// Format based on character
				switch (ch)
				{
					case "{":case "[":
					{
						// Opening a container breaks the line and indents for the next level
						// before the level is raised. An empty "{}" at level 0 with indentSize 2
						// becomes "{\n  \n}".
						formatted = ( ( ( ( formatted + ch) + "\n") + this.getIndent(( indentLevel + 1 ))) );
						indentLevel++;
						break;
					}
					
					
					case "}":case "]":
					{
						// The closing bracket is indented one level out. It uses indentLevel - 1
						// before the decrement, so it lines up with its opening line.
						formatted = ( ( ( ( formatted + "\n")) + this.getIndent(( indentLevel - 1 ))) + ch );
						indentLevel--;
						break;
					}
					
					
					case ",":
					{
						// After a comma the next element starts on a new line at the current
						// level.
						formatted = ( formatted + ( ( ( ( ch + "\n")) + this.getIndent(indentLevel)) ) );
						break;
					}
					
					
					case ":":
					{
						formatted = ( formatted + ( ( ch + " ") ) );
						break;
					}
					
					
					default:
					{
						formatted = ( formatted + ch );
						break;
					}
					
				}
				
			}
			
		}
		
		
		return formatted;
	}
	
	
	/**
	 * Get indentation string for a given level.
	 * @param level The indentation level
	 * @return The indentation string
	 */
	public String getIndent(int level)
	{
		// Produces level * indentSize spaces; for example, level 3 with indentSize 2 gives 6
		// spaces. A zero or negative product gives an empty string.
		String indent = "";
		
		{
			int count = 0;
			int total = ( level * this.indentSize );
			while (( count < total )) 
			{
				count++;
				indent = ( indent + " ");
			}
			
		}
		
		
		return indent;
	}
	
	
	/**
	 * Extract directory path from file path.
	 * @param filePath The file path
	 * @return The directory path, or empty string if no directory
	 */
	public String getDirectory(String filePath)
	{
		// Takes the later of the last '/' and the last '\\', so mixed separators work. Each
		// lastIndexOf is -1 when that separator is absent. For example, "out/sub/a.json" gives
		// "out/sub".
		int lastSlash = java.lang.Math.max(StringExt.lastIndexOf(filePath, "/", null), StringExt.lastIndexOf(filePath, "\\", null));
		// A separator at index 0, as in "/a.json", also yields an empty directory, so nothing is
		// created for a root-level path.
		if (( lastSlash > 0 )) 
		{
			return StringExt.substring(filePath, 0, lastSlash);
		}
		
		
		return "";
	}
	
	
	/**
	 * Numeric fast path for reflective assignment. The double is cast to int, which truncates
	 * toward zero, so 2.9 becomes 2.
	 */
	@Override public double __hx_setField_f(java.lang.String field, double value, boolean handleProperties)
	{
		if (field == null)
		{
			return super.__hx_setField_f(field, value, handleProperties);
		}
		
		switch (field)
		{
			case "indentSize":
			{
				this.indentSize = ((int) (value) );
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField_f(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	@Override public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		if (field == null)
		{
			return super.__hx_setField(field, value, handleProperties);
		}
		
		switch (field)
		{
			case "indentSize":
			{
				// Reflective assignment goes through the runtime conversions, not a direct cast.
				this.indentSize = haxe.lang.Runtime.toInt(value);
				return value;
			}
			
			
			case "prettyPrint":
			{
				this.prettyPrint = haxe.lang.Runtime.toBool((Boolean) value);
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Data fields return their current values. Method names return a Closure bound to this
	 * instance, so they can be called later through the dynamic interface.
	 */
	@Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		if (field == null)
		{
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
		
		switch (field)
		{
			case "indentSize":
			{
				return this.indentSize;
			}
			
			
			case "prettyPrint":
			{
				return this.prettyPrint;
			}
			
			
			case "createBackup":
			{
				return new Closure(this, "createBackup");
			}
			
			
			case "formatJson":
			{
				return new Closure(this, "formatJson");
			}
			
			
			case "getDirectory":
			{
				return new Closure(this, "getDirectory");
			}
			
			
			case "getIndent":
			{
				return new Closure(this, "getIndent");
			}
			
			
			case "setPrettyPrint":
			{
				return new Closure(this, "setPrettyPrint");
			}
			
			
			case "toString":
			{
				return new Closure(this, "toString");
			}
			
			
			case "toStringWithStructure":
			{
				return new Closure(this, "toStringWithStructure");
			}
			
			
			case "write":
			{
				return new Closure(this, "write");
			}
			
			
			case "writeDynamicJson":
			{
				return new Closure(this, "writeDynamicJson");
			}
			
			
			case "writeDynamicJsonWithStructure":
			{
				return new Closure(this, "writeDynamicJsonWithStructure");
			}
			
			
			case "writeMultiple":
			{
				return new Closure(this, "writeMultiple");
			}
			
			
			case "writeMultipleWithStructure":
			{
				return new Closure(this, "writeMultipleWithStructure");
			}
			
			
			case "writeWithBackup":
			{
				return new Closure(this, "writeWithBackup");
			}
			
			
			case "writeWithStructure":
			{
				return new Closure(this, "writeWithStructure");
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	@Override public double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties)
	{
		if (field == null)
		{
			return super.__hx_getField_f(field, throwErrors, handleProperties);
		}
		
		switch (field)
		{
			case "indentSize":
			{
				return this.indentSize;
			}
			
			
			default:
			{
				return super.__hx_getField_f(field, throwErrors, handleProperties);
			}
			
		}
		
	}
	
	
	@Override public java.lang.Object __hx_invokeField(java.lang.String field, java.lang.Object[] dynargs)
	{
		if (field == null)
		{
			return super.__hx_invokeField(field, dynargs);
		}
		
		switch (field)
		{
			case "createBackup":
			{
				// A missing optional trailing argument is passed as null, which makes the method
				// apply its default.
				return this.createBackup(haxe.lang.Runtime.toString(dynargs[0]), haxe.lang.Runtime.toString(( (( dynargs.length > 1 )) ? (dynargs[1]) : null )));
			}
			
			
			case "formatJson":
			{
				return this.formatJson(haxe.lang.Runtime.toString(dynargs[0]));
			}
			
			
			case "getDirectory":
			{
				return this.getDirectory(haxe.lang.Runtime.toString(dynargs[0]));
			}
			
			
			case "getIndent":
			{
				return this.getIndent(haxe.lang.Runtime.toInt(dynargs[0]));
			}
			
			
			case "setPrettyPrint":
			{
				return this.setPrettyPrint(haxe.lang.Runtime.toBool((Boolean) dynargs[0]), ( (( dynargs.length > 1 )) ? (dynargs[1]) : null ));
			}
			
			
			case "toString":
			{
				return this.toString(dynargs[0]);
			}
			
			
			case "toStringWithStructure":
			{
				return this.toStringWithStructure(dynargs[0], ((com.welbera.JsonStructure) (dynargs[1]) ));
			}
			
			
			case "write":
			{
				this.write(dynargs[0], haxe.lang.Runtime.toString(dynargs[1]));
				break;
			}
			
			
			case "writeDynamicJson":
			{
				this.writeDynamicJson(((com.welbera.DynamicJson) (dynargs[0]) ), haxe.lang.Runtime.toString(dynargs[1]));
				break;
			}
			
			
			case "writeDynamicJsonWithStructure":
			{
				this.writeDynamicJsonWithStructure(((com.welbera.DynamicJson) (dynargs[0]) ), haxe.lang.Runtime.toString(dynargs[1]), ((com.welbera.JsonStructure) (dynargs[2]) ));
				break;
			}
			
			
			case "writeMultiple":
			{
				this.writeMultiple(((Array) (dynargs[0]) ), ((Array) (dynargs[1]) ));
				break;
			}
			
			
			case "writeMultipleWithStructure":
			{
				this.writeMultipleWithStructure(((Array) (dynargs[0]) ), ((Array) (dynargs[1]) ), ((com.welbera.JsonStructure) (dynargs[2]) ));
				break;
			}
			
			
			case "writeWithBackup":
			{
				this.writeWithBackup(dynargs[0], haxe.lang.Runtime.toString(dynargs[1]), ( (( dynargs.length > 2 )) ? (dynargs[2]) : null ));
				break;
			}
			
			
			case "writeWithStructure":
			{
				this.writeWithStructure(dynargs[0], haxe.lang.Runtime.toString(dynargs[1]), ((com.welbera.JsonStructure) (dynargs[2]) ));
				break;
			}
			
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
			
		}
		
		// Methods with no result return null through the dynamic interface.
		return null;
	}
	
	
	/**
	 * Only the two data fields are listed; methods are not reported as fields.
	 */
	@Override public void __hx_getFields(Array<java.lang.String> baseArr)
	{
		baseArr.push("indentSize");
		baseArr.push("prettyPrint");
		super.__hx_getFields(baseArr);
	}
	
	
}
