/* Placeholder for the Open Measurement SDK service script (omsdk-v1.js) that the ad
   verification code injects into web views. The vendor script is not part of this project. */
