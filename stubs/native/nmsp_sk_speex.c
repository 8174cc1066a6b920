/*
 * Plain stand-in for Nuance SpeechKit's native library libnmsp_sk_speex.so (its Speex codec), which
 * no registry serves. NuanceRecognizer loads it before it starts SpeechKit; the SpeechKit stand-in
 * (stubs/com/nuance/nmdp/speechkit) calls no native method, so the library only has to load.
 * The build compiles it with gcc into target/native, which is on the test JVM's java.library.path.
 */

/* The JNI version the library needs (JNI_VERSION_1_6), given when the JVM loads it. */
int JNI_OnLoad(void *vm, void *reserved)
{
    return 0x00010006;
}
