package com.welbera;

import haxe.lang.Closure;

/**
 * JsonReader handles reading and parsing JSON files with Haxe structure validation.
 * It provides convenient methods to read files directly into typed structures.
 */
public class JsonReader extends haxe.lang.HxObject {
	public JsonReader(haxe.lang.EmptyObject empty) {}

	public JsonReader() {
		__hx_ctor_com_welbera_JsonReader(this);
	}

	protected static void __hx_ctor_com_welbera_JsonReader(JsonReader reader) {}

	/**
	 * Read a JSON file and return as DynamicJson without validation
	 * @param filePath Path to the JSON file
	 * @return DynamicJson object
	 */
	public DynamicJson readFile(String filePath) {
		// This check sits outside the try block, so a missing file keeps the "File not found"
		// message instead of being reworded as a parse failure.
		if (!sys.FileSystem.exists(filePath)) {
			throw (RuntimeException) haxe.Exception.thrown((("File not found: " + filePath)));
		}

		// Read failures and parse failures both land in the catch below and are reported as a
		// parse failure of this path.
		try {
			String jsonString = sys.io.File.getContent(filePath);
			java.lang.Object parsed = new haxe.format.JsonParser(jsonString).doParse();
			return new DynamicJson(parsed);
		}
		catch (java.lang.Throwable caughtException) {
			// The original error is unwrapped so its own text appears in the rethrown message.
			haxe.Exception caught = haxe.Exception.caught(caughtException);
			java.lang.Object e = caught.unwrap();
			{
				throw (RuntimeException) haxe.Exception.thrown(((("Failed to parse JSON file " + filePath) + ": ") + haxe.root.Std.string(e)));
			}

		}

	}

	/**
	 * Read a JSON file and return as DynamicJson with validation
	 * @param filePath Path to the JSON file
	 * @param structure JsonStructure for validation
	 * @return DynamicJson object
	 */
	public DynamicJson readFileWithValidation(String filePath, JsonStructure structure) {
		DynamicJson json = this.readFile(filePath);
		// Parse errors from readFile propagate unchanged. Validation only runs on successfully
		// parsed data.
		com.welbera.ValidationResult validationResult = structure.validate(json.getRawData());
		if (!validationResult.success) {
			// All validation errors are joined into one message after a newline.
			throw (RuntimeException) haxe.Exception.thrown((("JSON validation failed for file " + filePath) + (":\n" + validationResult.getAllErrors())));
		}

		return json;
	}

	/**
	 * Read a JSON string and parse it
	 * @param jsonString JSON string to parse
	 * @return DynamicJson object
	 */
	public DynamicJson readString(String jsonString) {
		try {
			java.lang.Object parsed = new haxe.format.JsonParser(jsonString).doParse();
			return new DynamicJson(parsed);
		}
		catch (java.lang.Throwable caughtException) {
			haxe.Exception caught = haxe.Exception.caught(caughtException);
			java.lang.Object e = caught.unwrap();
			{
				throw (RuntimeException) haxe.Exception.thrown((("Failed to parse JSON string: " + haxe.root.Std.string(e))));
			}

		}

	}

	/**
	 * Read a JSON string with validation
	 * @param jsonString JSON string to parse
	 * @param structure JsonStructure for validation
	 * @return DynamicJson object
	 */
	public DynamicJson readStringWithValidation(String jsonString, JsonStructure structure) {
		DynamicJson json = this.readString(jsonString);
		com.welbera.ValidationResult validationResult = structure.validate(json.getRawData());
		if (!validationResult.success) {
			throw (RuntimeException) haxe.Exception.thrown((("JSON validation failed:\n" + validationResult.getAllErrors())));
		}

		return json;
	}

	/**
	 * Read a JSON file and return validation result and data
	 * Instead of throwing on errors, returns both the parsed data and success status
	 * @param filePath Path to the JSON file
	 * @param structure JsonStructure for validation
	 * @return Anonymous object with json, success and validation
	 */
	public Object readFileSafe(String filePath, JsonStructure structure) {
		// Every failure, including a missing file, a bad parse or an exception during validation,
		// is turned into a result object. This method does not throw for those.
		try {
			DynamicJson json = this.readFile(filePath);
			// A null structure skips validation and counts as success.
			if (structure != null) {
				com.welbera.ValidationResult validationResult = structure.validate(json.getRawData());
				return new haxe.lang.DynamicObject(new String[]{"json", "success", "validation"}, new java.lang.Object[]{json, java.lang.Boolean.valueOf(validationResult.success), validationResult}, new String[]{}, new double[]{});
			}

			// Synthetic passing result, so callers can always read validation without a null
			// check.
			com.welbera.ValidationResult validationResult = new com.welbera.ValidationResult(true, new haxe.root.Array<java.lang.String>(new java.lang.String[]{}));
			return new haxe.lang.DynamicObject(new String[]{"json", "success", "validation"}, new java.lang.Object[]{json, java.lang.Boolean.valueOf(true), validationResult}, new String[]{}, new double[]{});
		}
		catch (java.lang.Throwable caughtException) {
			// On failure, json is null and validation carries a single "File error:" message.
			haxe.Exception caught = haxe.Exception.caught(caughtException);
			java.lang.Object error = caught.unwrap();
			{
				com.welbera.ValidationResult errorResult = new com.welbera.ValidationResult(false, new haxe.root.Array<java.lang.String>(new java.lang.String[]{(("File error: " + haxe.root.Std.string(error)))}));
				return new haxe.lang.DynamicObject(new String[]{"json", "success", "validation"}, new java.lang.Object[]{null, java.lang.Boolean.valueOf(false), errorResult}, new String[]{}, new double[]{});
			}

		}

	}

	/**
	 * Read multiple JSON files
	 * @param filePaths Array of file paths
	 * @return Array of DynamicJson objects
	 */
	public haxe.root.Array<DynamicJson> readFiles(haxe.root.Array<java.lang.String> filePaths) {
		// The first unreadable file throws, and the results gathered so far are discarded.
		haxe.root.Array<DynamicJson> results = new haxe.root.Array<DynamicJson>(new DynamicJson[]{});
		{
			int index = 0;
			while ((index < filePaths.length)) {
				java.lang.String path = filePaths.__get(index);
				++index;
				results.push(this.readFile(path));
			}

		}

		return results;
	}

	/**
	 * Read multiple JSON files with same structure validation
	 * @param filePaths Array of file paths
	 * @param structure JsonStructure for validation
	 * @return Array of DynamicJson objects
	 */
	public haxe.root.Array<DynamicJson> readFilesWithValidation(haxe.root.Array<java.lang.String> filePaths, JsonStructure structure) {
		// Stops at the first file that fails to parse or validate, so no partial list is returned.
		haxe.root.Array<DynamicJson> results = new haxe.root.Array<DynamicJson>(new DynamicJson[]{});
		{
			int index = 0;
			while ((index < filePaths.length)) {
				java.lang.String path = filePaths.__get(index);
				++index;
				results.push(this.readFileWithValidation(path, structure));
			}

		}

		return results;
	}

	@Override public Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		if (field != null) {
			switch (field) {
				case "readFile":
				{
					return new Closure(this, "readFile");
				}

				case "readFileSafe":
				{
					return new Closure(this, "readFileSafe");
				}

				case "readFileWithValidation":
				{
					return new Closure(this, "readFileWithValidation");
				}

				case "readFiles":
				{
					return new Closure(this, "readFiles");
				}

				case "readFilesWithValidation":
				{
					return new Closure(this, "readFilesWithValidation");
				}

				case "readString":
				{
					return new Closure(this, "readString");
				}

				case "readStringWithValidation":
				{
					return new Closure(this, "readStringWithValidation");
				}

			}

		}

		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}


	@Override public Object __hx_invokeField(java.lang.String field, Object[] dynargs) {
		if (field != null) {
			switch (field) {
				case "readFile":
				{
					return this.readFile(haxe.lang.Runtime.toString(dynargs[0]));
				}

				case "readFileSafe":
				{
					// The structure argument is optional here and defaults to null, which skips
					// validation.
					return this.readFileSafe(haxe.lang.Runtime.toString(dynargs[0]), ((com.welbera.JsonStructure) (( (dynargs.length > 1) ) ? (dynargs[1]) : (null) )));
				}

				case "readFileWithValidation":
				{
					// The structure argument is required here. A missing second argument throws on
					// array access.
					return this.readFileWithValidation(haxe.lang.Runtime.toString(dynargs[0]), ((com.welbera.JsonStructure) (dynargs[1]) ));
				}

				case "readFiles":
				{
					return this.readFiles(((haxe.root.Array<java.lang.String>) (dynargs[0]) ));
				}

				case "readFilesWithValidation":
				{
					return this.readFilesWithValidation(((haxe.root.Array<java.lang.String>) (dynargs[0]) ), ((com.welbera.JsonStructure) (dynargs[1]) ));
				}

				case "readString":
				{
					return this.readString(haxe.lang.Runtime.toString(dynargs[0]));
				}

				case "readStringWithValidation":
				{
					return this.readStringWithValidation(haxe.lang.Runtime.toString(dynargs[0]), ((com.welbera.JsonStructure) (dynargs[1]) ));
				}

			}

		}

		return super.__hx_invokeField(field, dynargs);
	}


}
